/*
 * Redraws the server list after addServer has added or replaced an entry in the adapter's data. It
 * skips the redraw when no adapter exists.
 */
package org.selvevel.cloud.tv.controller;

final class ServerUpdatedTask implements Runnable
{
    final ServerListController controller;

    ServerUpdatedTask(ServerListController controller)
    {
        this.controller = controller;
    }

    public void run()
    {
        if (controller.serverAdapter != null)
            controller.serverAdapter.notifyDataSetChanged();
    }
}
