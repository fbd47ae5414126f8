/*
 * Broadcast receiver that, on the send-data action, switches the video view to its last subtitle
 * track, makes subtitles visible and resets any non-zero subtitle delay. It holds the controller
 * only weakly, so nothing happens once the controller has been collected.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.util.AppLogger;

final class SubtitleReceiver extends BroadcastReceiver {

	private final WeakReference<VideoPlayController> controllerRef;

	public SubtitleReceiver(VideoPlayController controller) {
		controllerRef = new WeakReference<VideoPlayController>(controller);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action.send.data".equals(intent.getAction())) {
			VideoPlayController controller = controllerRef.get();
			if (controller != null) {
				AppLogger.debug(" upload subtitle"
						+ intent.getStringExtra("action.data.path") + " src "
						+ intent.getStringExtra("action.data.src"));
				int count = controller.videoView.getSubtitleCount(true);

				AppLogger
						.debug("VideoPlayController---addSubtitle count" + count);

				// With more than one track, the last index is treated as the new track; for
				// example, a count of 3 selects track 2. A count of 0 or 1 leaves the selection
				// unchanged.
				if (count > 1) {
					// select the newly added subtitle
					controller.videoView.setSubtitle(count - 1);
					controller.videoView.setSubtitleVisible(true);
					if (Float.compare(controller.videoView.getSubTitleDelay(),
							0.0f) != 0) {
						controller.setSubtitleDelay(0.0f);
					}
				}
			}
		}
	}
}
