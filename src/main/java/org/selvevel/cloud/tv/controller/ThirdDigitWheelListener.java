/*
 * Sets thirdDigitWheel to digit3, with animation, when the wheel reports its action;
 * animatePointer registers it after each scroll and release removes it.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.OnActionListener;

final class ThirdDigitWheelListener
  implements OnActionListener
{
  final NetSpeedTestController owner;
  
  ThirdDigitWheelListener(NetSpeedTestController controller)
  {
    owner = controller;
  }
  
  @Override
  public final void onAction()
  {
    owner.thirdDigitWheel.setCurrentItem(owner.digit3, true);
  }
}
