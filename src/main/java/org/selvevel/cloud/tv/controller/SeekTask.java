package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class SeekTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    SeekTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String s = item.value;
        // The value is parsed as an int and passed to setSubtitleBottom. Text that is not a number
        // is ignored.
        if (!TextUtils.isEmpty(s)) {
            int index;
            try {
                index = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return;
            }
            if (controller.playbackControl != null) {
                controller.playbackControl.setSubtitleBottom(index);
                controller.playbackControl.updateSubtitlePanel();
            }
        }
    }
}
