/*
 * Sets fourthDigitWheel to digit4, with animation, when the wheel reports its action;
 * animatePointer registers it after each scroll and release removes it.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.OnActionListener;

final class FourthDigitWheelListener
  implements OnActionListener
{
  final NetSpeedTestController owner;
  
  FourthDigitWheelListener(NetSpeedTestController controller)
  {
    owner = controller;
  }
  
  @Override
  public final void onAction()
  {
    owner.fourthDigitWheel.setCurrentItem(owner.digit4, true);
  }
}
