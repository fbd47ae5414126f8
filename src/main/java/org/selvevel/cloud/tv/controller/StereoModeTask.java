/*
 * Maps a text display mode from a control request to a number and passes it to the playback
 * control.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class StereoModeTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    StereoModeTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String s = item.value;
        if (!TextUtils.isEmpty(s)) {
            // "auto" maps to 0, "3d" to 1 and "2d" to 2, and any other text also maps to 0.
            int mode = "auto".equals(s) ? 0 : ("3d".equals(s) ? 1 : ("2d".equals(s) ? 2 : 0));
            if (controller.playbackControl != null) {
                controller.playbackControl.setDisplayMode(mode);
            }
        }
    }
}
