/*
 * Handler that holds the popup weakly, so queued messages do not keep it alive. It handles message
 * 2 by hiding the popup if the player is playing, and message 3 by refreshing progress.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ProgressHandler extends Handler {
    private final WeakReference<PlaybackProgressPopup> popup;

    public ProgressHandler(PlaybackProgressPopup playbackprogresspopup) {
        popup = new WeakReference<PlaybackProgressPopup>(playbackprogresspopup);
    }

    public void handleMessage(Message message) {
        PlaybackProgressPopup playbackprogresspopup = popup.get();
        if (playbackprogresspopup == null) {
            return;
        }

        super.handleMessage(message);
        switch (message.what) {
            case 2:
                playbackprogresspopup.hideIfPlaying();
                break;
            case 3:
                long l = PlaybackProgressPopup.updateProgress(playbackprogresspopup);
                if (playbackprogresspopup.showing) {
                    // Reschedules for the next whole second of playback: at position 12345 ms the
                    // delay is 655 ms.
                    sendMessageDelayed(obtainMessage(3), 1000L - l % 1000L);
                }
                break;
            default:
                break;
        }
    }
}
