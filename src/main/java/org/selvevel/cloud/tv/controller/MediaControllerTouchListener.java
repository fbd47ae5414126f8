/*
 * Hides the visible media controls on a touch down (action 0). It returns false, so the touch
 * still reaches the view.
 */
package org.selvevel.cloud.tv.controller;

import android.view.MotionEvent;
import android.view.View;

final class MediaControllerTouchListener implements View.OnTouchListener {

	final MediaController owner;

	MediaControllerTouchListener(MediaController controller) {
		owner = controller;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (motionevent.getAction() == 0 && owner.isShowing) {
			owner.hide();
		}
		return false;
	}
}
