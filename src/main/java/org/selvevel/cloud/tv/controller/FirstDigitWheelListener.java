/*
 * Sets firstDigitWheel to digit1, with animation, when the wheel reports its action;
 * animatePointer registers it after each scroll and release removes it.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.OnActionListener;

final class FirstDigitWheelListener
  implements OnActionListener
{
  final NetSpeedTestController owner;
  
  FirstDigitWheelListener(NetSpeedTestController controller)
  {
    owner = controller;
  }
  
  @Override
  public final void onAction()
  {
    owner.firstDigitWheel.setCurrentItem(owner.digit1, true);
  }
}
