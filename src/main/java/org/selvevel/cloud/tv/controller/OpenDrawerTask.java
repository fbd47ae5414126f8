/*
 * A runnable for a FirstMenuController. When run, it marks the controller active, opens its drawer
 * from the start edge and shows the background view with the back_drawer drawable.
 */
package org.selvevel.cloud.tv.controller;

import android.view.Gravity;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class OpenDrawerTask
    implements Runnable
{

    final FirstMenuController controller;

    OpenDrawerTask(FirstMenuController firstmenucontroller)
    {
        controller = firstmenucontroller;
    }

    @Override
    public void run()
    {
        controller.active = true;
        controller.drawerLayout.openDrawer(Gravity.START);
        controller.backgroundView.setBackgroundResource(R.drawable.back_drawer);
        controller.backgroundView.setVisibility(View.VISIBLE);
    }
}
