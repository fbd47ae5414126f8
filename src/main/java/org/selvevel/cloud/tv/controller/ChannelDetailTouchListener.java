/*
 * Touch listener that hides the detail menu on a finger-down while the menu is showing. It returns
 * false, so the touched view does not consume the event.
 */
package org.selvevel.cloud.tv.controller;

import android.view.MotionEvent;
import android.view.View;

final class ChannelDetailTouchListener implements View.OnTouchListener {

		final ChannelDetailMenuController controller;

		ChannelDetailTouchListener(ChannelDetailMenuController controller) {
			this.controller = controller;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (controller.showing) {
					controller.hideMenu();
				}
			}
			return false;
		}

}
