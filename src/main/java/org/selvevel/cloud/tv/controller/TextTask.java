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
        // Empty text is dropped. Otherwise the toast is shown before finishActivity is called, and
        // only when a playback control exists.
        if (!TextUtils.isEmpty(s) && controller.playbackControl != null) {
            controller.playbackControl.showToast(s);
            controller.playbackControl.finishActivity();
        }
    }
}
