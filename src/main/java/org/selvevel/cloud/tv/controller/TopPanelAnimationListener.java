package org.selvevel.cloud.tv.controller;

import android.view.animation.Animation;
import android.view.View;

/**
 * Takes the digit panel out of the layout once it has scrolled away, so the result panel takes
 * its place.
 */
final class TopPanelAnimationListener
  implements Animation.AnimationListener
{
  final NetSpeedTestController owner;
  
  TopPanelAnimationListener(SpeedTestHandler speedTestHandler, NetSpeedTestController controller)
  {
    owner = controller;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    owner.topPanel.setVisibility(View.GONE);
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation) {}
  
  @Override
  public final void onAnimationStart(Animation animation) {}
}
