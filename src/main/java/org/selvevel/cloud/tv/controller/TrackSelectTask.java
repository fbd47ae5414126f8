/*
 * Applies a control request's integer value as the subtitle size on the playback control and then
 * refreshes the subtitle panel.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class TrackSelectTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    TrackSelectTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        // Null or empty values do nothing.
        String s = item.value;
        if (!TextUtils.isEmpty(s)) {
            // The value is parsed before the playback control check; text that is not a number
            // is ignored.
            int track;
            try {
                track = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return;
            }
            if (controller.playbackControl != null) {
                // A value of "18" passes 18 to setSubtitleSize, and updateSubtitlePanel runs after
                // it.
                controller.playbackControl.setSubtitleSize(track);
                controller.playbackControl.updateSubtitlePanel();
            }
        }
    }
}
