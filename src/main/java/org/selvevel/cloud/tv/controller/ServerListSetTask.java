/*
 * Hands the controller's serverList field to the adapter on the UI thread. addServer runs it when
 * the adapter had no data.
 */
package org.selvevel.cloud.tv.controller;

final class ServerListSetTask implements Runnable
{
    final ServerListController controller;

    ServerListSetTask(ServerListController controller)
    {
        this.controller = controller;
    }

    public void run()
    {
        controller.serverAdapter.setData(controller.serverList, true);
    }
}
