package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.SetVideoQualityCommand;

final class PairCallbackTask implements Runnable {
    final CastPlayerController controller;
    final SetVideoQualityCommand info;

    PairCallbackTask(CastPlayerController controller, SetVideoQualityCommand info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        String quality = info.quality;
        String bitrate = info.bitrate;
        // The quality is changed only when quality and bitrate are both non-empty and a playback
        // control is attached.
        if (!TextUtils.isEmpty(quality) && !TextUtils.isEmpty(bitrate) && controller.playbackControl != null) {
            controller.playbackControl.changeQuality(quality, bitrate);
        }
    }
}
