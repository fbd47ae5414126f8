/*
 * Runnable that removes the menu controller's decor view from its window manager when run.
 */
package org.selvevel.cloud.tv.controller;

final class ChannelDetailHideRunnable implements Runnable {

	final ChannelDetailMenuController controller;

	ChannelDetailHideRunnable(ChannelDetailMenuController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.windowManager.removeView(controller.decorView);
	}

}
