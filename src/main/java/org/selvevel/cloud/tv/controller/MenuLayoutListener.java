package org.selvevel.cloud.tv.controller;

import android.view.View;

/**
 * Lays the channel menu's window out again when its anchor view is laid out again while the menu
 * is showing.
 */
final class MenuLayoutListener implements View.OnLayoutChangeListener {

	final ChannelDetailMenuController controller;

	MenuLayoutListener(ChannelDetailMenuController controller) {
		this.controller = controller;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		if (controller.showing) {
			controller.windowManager.updateViewLayout(controller.decorView,
					controller.decorView.getLayoutParams());
		}
	}

}
