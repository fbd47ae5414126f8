package org.selvevel.cloud.tv.controller;

final class ViewRemoveRunnable implements Runnable {

	final BaseMediaController controller;

	ViewRemoveRunnable(BaseMediaController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		try {
			// removeView throws this when the view is not attached, so a repeated or early removal
			// is ignored.
			controller.windowManager.removeView(controller.decorView);
		} catch (IllegalArgumentException e) {
			// the view is not attached to the window
		}

	}

}
