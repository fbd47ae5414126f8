/*
 * Applies a control request's value as the subtitle delay on the playback control, then refreshes
 * the subtitle panel.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class PlaybackSpeedTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    PlaybackSpeedTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String s = item.value;
        // Null or empty values are skipped.
        if (!TextUtils.isEmpty(s)) {
            // The parsed float goes to setSubtitleDelay. Text that is not a number is ignored.
            float volume;
            try {
                // A value such as "-0.5" yields -0.5f.
                volume = Float.parseFloat(s);
            } catch (NumberFormatException e) {
                return;
            }
            // The panel is refreshed only after the delay is set, and both are skipped when no
            // playback control is attached.
            if (controller.playbackControl != null) {
                controller.playbackControl.setSubtitleDelay(volume);
                controller.playbackControl.updateSubtitlePanel();
            }
        }
    }
}
