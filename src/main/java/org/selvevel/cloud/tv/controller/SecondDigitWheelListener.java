/*
 * Sets secondDigitWheel to digit2, with animation, when the wheel reports its action;
 * animatePointer registers it after each scroll and release removes it.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.OnActionListener;

final class SecondDigitWheelListener
  implements OnActionListener
{
  final NetSpeedTestController owner;
  
  SecondDigitWheelListener(NetSpeedTestController controller)
  {
    owner = controller;
  }
  
  @Override
  public final void onAction()
  {
    owner.secondDigitWheel.setCurrentItem(owner.digit2, true);
  }
}
