/*
 * Animation listener that SpeedTestHandler attaches to the result panel's slide-in animation; its
 * only effect is making NetSpeedTestController.bottomPanel visible, and its end and repeat
 * callbacks are empty.
 */
package org.selvevel.cloud.tv.controller;

import android.view.animation.Animation;
import android.view.View;

final class BottomPanelAnimationListener
  implements Animation.AnimationListener
{
  final SpeedTestHandler handler;
  final NetSpeedTestController owner;
  
  BottomPanelAnimationListener(SpeedTestHandler speedTestHandler, NetSpeedTestController controller)
  {
    handler = speedTestHandler;
    owner = controller;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation) {}
  
  @Override
  public final void onAnimationRepeat(Animation animation) {}
  
  @Override
  public final void onAnimationStart(Animation animation)
  {
    // The panel appears as the animation begins, not after it ends.
    owner.bottomPanel.setVisibility(View.VISIBLE);
  }
}
