package org.selvevel.cloud.tv.controller;

final class RemoveMenuViewRunnable implements Runnable {
	final PlayHistoryMenuController controller;

	RemoveMenuViewRunnable(PlayHistoryMenuController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		try {
			controller.windowManager.removeView(controller.decorView);
		} catch (IllegalArgumentException e) {
			// the view is not attached to the window
		}
	}
}
