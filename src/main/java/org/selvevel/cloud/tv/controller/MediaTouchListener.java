/*
 * Touch listener that hides the media controller on a finger-down while it is showing. Returning
 * false leaves the event unconsumed for other handling.
 */
package org.selvevel.cloud.tv.controller;

import android.view.MotionEvent;
import android.view.View;

final class MediaTouchListener implements View.OnTouchListener {

		final BaseMediaController controller;

		MediaTouchListener(BaseMediaController controller) {
			this.controller = controller;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (controller.showing) {
					controller.hideController();
				}
			}
			return false;
		}
}
