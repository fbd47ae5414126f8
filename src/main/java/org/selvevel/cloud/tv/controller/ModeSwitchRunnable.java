/*
 * Sets the owning controller's list height to 18.
 */
package org.selvevel.cloud.tv.controller;

final class ModeSwitchRunnable implements Runnable {

	final MediaServerController owner;

	ModeSwitchRunnable(MediaServerController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		owner.setListHeight(18);
	}
}
