package org.selvevel.cloud.tv.controller;

import android.view.animation.Animation;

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
    // 8 is View.GONE.
    owner.topPanel.setVisibility(8);
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation) {}
  
  @Override
  public final void onAnimationStart(Animation animation) {}
}
