/*
 * Tells the owning controller's server list adapter that its data changed; does nothing while that
 * adapter field is still null.
 */
package org.selvevel.cloud.tv.controller;

final class AdapterRefreshRunnable implements Runnable {

	final MediaServerController owner;

	AdapterRefreshRunnable(MediaServerController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		if (owner.serverListAdapter != null) {
			owner.serverListAdapter.notifyDataSetChanged();
		}
	}
}
