/*
 * Runnable that loads the controller's cached servers into the adapter, then updates the arrows to
 * match the new data.
 */
package org.selvevel.cloud.tv.controller;

final class ReloadListTask implements Runnable {
    final MediaServerController controller;

    ReloadListTask(MediaServerController centermenucontroller) {
        controller = centermenucontroller;
    }

    public final void run() {
        controller.serverListAdapter.setData(controller.cachedServers, true);
        controller.updateArrows();
    }
}
