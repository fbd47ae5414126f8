/*
 * Sets the server adapter's highlighted position to the list's current selection when the list
 * gains focus, and to -1 when it loses focus.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ServerListFocusListener implements View.OnFocusChangeListener
{
    final ServerListController controller;

    ServerListFocusListener(ServerListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        controller.serverAdapter.setSelectedPosition(hasFocus ? controller.serverListView
                .getSelectedItemPosition() : -1);
    }
}
