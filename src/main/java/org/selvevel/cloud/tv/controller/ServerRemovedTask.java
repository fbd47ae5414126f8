/*
 * Redraws the server list after removeServer has taken an entry out of the adapter's data. It
 * skips the redraw when no adapter exists.
 */
package org.selvevel.cloud.tv.controller;

final class ServerRemovedTask implements Runnable
{
    final ServerListController controller;

    ServerRemovedTask(ServerListController controller)
    {
        this.controller = controller;
    }

    public void run()
    {
        if (controller.serverAdapter != null)
        {
            controller.serverAdapter.notifyDataSetChanged();
        }
    }
}
