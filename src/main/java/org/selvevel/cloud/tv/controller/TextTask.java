package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class TextTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    TextTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String s = item.value;
        // Empty text is dropped. Otherwise the subtitle color is set before updateSubtitlePanel is
        // called, and only when a playback control exists.
        if (!TextUtils.isEmpty(s) && controller.playbackControl != null) {
            controller.playbackControl.setSubtitleColor(s);
            controller.playbackControl.updateSubtitlePanel();
        }
    }
}
