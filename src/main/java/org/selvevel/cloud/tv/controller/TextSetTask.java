package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class TextSetTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    TextSetTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String s = item.value;
        // Nothing happens for empty text or when there is no playback control. Otherwise the
        // subtitle style is set, then updateSubtitlePanel is called.
        if (!TextUtils.isEmpty(s) && controller.playbackControl != null) {
            controller.playbackControl.setSubtitleStyle(s);
            controller.playbackControl.updateSubtitlePanel();
        }
    }
}
