/*
 * Moves the server adapter's highlight with the list selection while the list is focused, and sets
 * -1 when it is not. With ServerListFocusListener, this keeps the highlight off an unfocused list.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class ServerListSelectedListener implements AdapterView.OnItemSelectedListener
{
    final ServerListController controller;

    ServerListSelectedListener(ServerListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        controller.serverAdapter
                .setSelectedPosition(!controller.serverListView.isFocused() ? -1
                        : position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
