/*
 * A runnable that, when run, removes the menu controller's decor view through its window manager.
 */
package org.selvevel.cloud.tv.controller;

final class RemoveViewTask
    implements Runnable
{

    final MenuBaseController controller;

    RemoveViewTask(MenuBaseController firstmenucontroller)
    {
        controller = firstmenucontroller;
    }

    @Override
    public void run()
    {
        controller.windowManager.removeView(controller.decorView);
    }
}
