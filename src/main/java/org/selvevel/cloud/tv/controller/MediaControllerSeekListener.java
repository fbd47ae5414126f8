/*
 * Connects the seek bar to playback. A drag keeps the controls visible and pauses the progress
 * ticks. Each user change seeks in proportion to progress/1000 of the duration, and release
 * resumes ticking and shows the controls for 5000.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.SeekBar;

import renterix.me.vms.lib.util.AppLogger;

final class MediaControllerSeekListener implements
		SeekBar.OnSeekBarChangeListener {

	final MediaController owner;

	MediaControllerSeekListener(MediaController controller) {
		owner = controller;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
		// Keeps the controls up for an hour while dragging. Removing message 2 stops the periodic
		// progress update from moving the thumb.
		owner.show(60 * 60 * 1000);
		owner.isSeeking = true;
		owner.updateSeekLabel();
		owner.handler.removeMessages(2);
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		if (fromUser) {
			AppLogger.info("MediaController pro" + progress+ " key "+ seekbar.getKeyProgressIncrement());
			// Progress counts in thousandths of the duration. For example, duration 7200000 with
			// progress 250 seeks to 1800000.
			long duration = (owner.player.getDuration() * progress)/ 1000L;
			owner.player.seekTo((int) duration);
			if (owner.positionView != null) {
				owner.positionView.setText(owner.formatTime((int) duration));
			}
			owner.updateSeekLabel();
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		owner.isSeeking = false;
		owner.updateProgress();
		owner.updatePlayButton();
		owner.show(5000);
		owner.updateSeekLabel();
		// Sends message 2 right away, which restarts the self-rescheduling progress ticks.
		owner.handler.sendEmptyMessage(2);
	}
}
