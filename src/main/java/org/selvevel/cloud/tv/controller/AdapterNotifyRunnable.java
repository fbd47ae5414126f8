/*
 * Tells the server list adapter attached to the owning controller that its data changed; does
 * nothing while no adapter is attached.
 */
package org.selvevel.cloud.tv.controller;

final class AdapterNotifyRunnable implements Runnable {

	final MediaServerController owner;

	AdapterNotifyRunnable(MediaServerController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		if (owner.serverListAdapter != null) {
			owner.serverListAdapter.notifyDataSetChanged();
		}
	}
}
