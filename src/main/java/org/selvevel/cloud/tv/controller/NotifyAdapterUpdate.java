/*
 * Runnable that tells the server controller's list adapter its data changed, and does nothing
 * while the adapter is null.
 */
package org.selvevel.cloud.tv.controller;

final class NotifyAdapterUpdate implements Runnable {
    final MediaServerController controller;

    NotifyAdapterUpdate(MediaServerController centermenucontroller) {
        this.controller = centermenucontroller;
    }

    public void run() {
        if (this.controller.serverListAdapter != null) {
            this.controller.serverListAdapter.notifyDataSetChanged();
        }
    }
}
