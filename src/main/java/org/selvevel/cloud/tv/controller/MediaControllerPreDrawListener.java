/*
 * Before each draw, until a seek has happened, records the seek time label's width and repositions
 * that label. It returns true so the draw goes ahead.
 */
package org.selvevel.cloud.tv.controller;

import android.view.ViewTreeObserver;

final class MediaControllerPreDrawListener
		implements ViewTreeObserver.OnPreDrawListener {

	final MediaController owner;

	MediaControllerPreDrawListener(MediaController controller) {
		owner = controller;
	}

	@Override
	public final boolean onPreDraw() {
		if (!owner.hasSeeked) {
			owner.timeLabelWidth = owner.seekTimeLabel.getWidth();
			owner.updateSeekLabel();
			owner.updateSeekLabel();
		}
		return true;
	}
}
