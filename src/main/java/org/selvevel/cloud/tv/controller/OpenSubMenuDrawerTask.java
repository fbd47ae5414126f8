package org.selvevel.cloud.tv.controller;

import android.view.Gravity;

/**
 * Opens the drawer of the second or third side menu from the start edge; those menus mark
 * themselves active on showing.
 */
final class OpenSubMenuDrawerTask
    implements Runnable
{

    final MenuBaseController controller;

    OpenSubMenuDrawerTask(MenuBaseController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.drawerLayout.openDrawer(Gravity.START);
    }
}
