/*
 * Checks a control request's value for emptiness and for an attached playback control; the body of
 * that check is empty, so running it changes no state.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class ValueCheckTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    ValueCheckTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String playFile = item.value;
        if (!TextUtils.isEmpty(playFile) && controller.playbackControl != null) {
        }
    }
}
