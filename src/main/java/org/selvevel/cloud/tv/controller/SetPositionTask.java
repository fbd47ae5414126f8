package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class SetPositionTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    SetPositionTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String s = item.value;
        // Empty values are ignored. Otherwise the parsed int goes to seekChapter, and text that
        // is not a number is ignored.
        if (!TextUtils.isEmpty(s)) {
            int position;
            try {
                position = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return;
            }
            if (controller.playbackControl != null) {
                controller.playbackControl.seekChapter(position);
            }
        }
    }
}
