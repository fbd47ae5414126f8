package org.selvevel.cloud.tv.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the play-history menu on a touch-down outside its items.
 */
final class HistoryMenuTouchListener implements View.OnTouchListener {
	final PlayHistoryMenuController controller;

	HistoryMenuTouchListener(PlayHistoryMenuController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false lets the touch continue to the view.
		if (event.getAction() == MotionEvent.ACTION_DOWN && controller.showing) {
			controller.hide();
		}
		return false;
	}
}
