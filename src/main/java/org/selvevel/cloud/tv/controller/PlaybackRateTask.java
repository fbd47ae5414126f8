/*
 * Parses a rate from the request value, records it on the controller as a path string, forwards it
 * to the playback control and sends playback state 3.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class PlaybackRateTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    PlaybackRateTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String s = item.value;
        if (!TextUtils.isEmpty(s)) {
            float rate;
            // Text that is not a float returns before any state is changed or sent.
            try {
                rate = Float.parseFloat(s);
            } catch (NumberFormatException e) {
                return;
            }
            // A positive rate such as 1.5 goes to setLocalPath as "1.5"; zero or a negative rate
            // goes to setRemotePath.
            if (rate > 0.0F) {
                controller.setLocalPath(String.valueOf(rate));
            } else {
                controller.setRemotePath(String.valueOf(rate));
            }
            if (controller.playbackControl != null) {
                controller.playbackControl.setPlaybackRate(rate);
            }
            controller.sendPlaybackState(3);
        }
    }
}
