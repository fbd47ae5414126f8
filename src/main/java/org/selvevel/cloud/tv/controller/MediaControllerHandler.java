/*
 * Handles the media controller's timed messages without keeping the controller alive. Message 1
 * hides the controls. Message 2 refreshes progress and chapter views and reschedules itself while
 * the controls show and no seek is in progress.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MediaControllerHandler extends Handler {

	private final WeakReference<MediaController> controllerRef;

	public MediaControllerHandler(MediaController controller) {
		controllerRef = new WeakReference<MediaController>(controller);
	}

	@Override
	public final void handleMessage(Message message) {
		// Once the controller has been collected, messages are dropped.
		MediaController controller = controllerRef.get();
		if (controller != null) {
			switch (message.what) {
			default:
				break;
			case 1:
				controller.hide();
				break;
			case 2:
				long position = controller.updateProgress();
				controller.updateChapterView();
				if (!controller.isSeeking && controller.isShowing) {
					// Aligns the next tick to the next whole multiple of 1000 of the returned
					// position. For example, position 12345 gives a delay of 655.
					sendMessageDelayed(obtainMessage(2), 1000L - position % 1000L);
					controller.updatePlayButton();
				}
				break;
			}
		}
	}
}
