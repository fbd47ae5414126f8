/*
 * Runnable that, when run with action id 1, calls HomeController.performAction on the stored
 * controller; any other id makes run do nothing.
 */
package org.selvevel.cloud.tv.controller;

final class ActionRunnable
  implements Runnable
{
  final HomeController target;
  final int action;
  
  ActionRunnable(HomeController controller, int actionId)
  {
    target = controller;
    action = actionId;
  }
  
  @Override
  public final void run()
  {
    switch (action)
    {
    case 1:
      HomeController.performAction(target);
      break;
    default:
      break;
    }
  }
}
