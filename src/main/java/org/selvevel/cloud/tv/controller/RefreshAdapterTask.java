/*
 * Runnable that reconnects the controller's vmsManager, takes the server list adapter out of
 * selection mode, then redraws the list.
 */
package org.selvevel.cloud.tv.controller;

final class RefreshAdapterTask implements Runnable {
    final MediaServerController controller;

    RefreshAdapterTask(MediaServerController setscontroller) {
        controller = setscontroller;
    }

    public final void run() {
        controller.vmsManager.connect();
        controller.serverListAdapter.exitSelectionMode();
        controller.serverListAdapter.notifyDataSetChanged();
    }
}
