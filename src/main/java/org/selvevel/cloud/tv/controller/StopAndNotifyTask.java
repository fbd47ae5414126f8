package org.selvevel.cloud.tv.controller;

final class StopAndNotifyTask implements Runnable {
    final CastPlayerController controller;

    StopAndNotifyTask(CastPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.playbackControl != null) {
            // Playback is resumed before state 2 is sent. Without a playback control, neither
            // happens.
            controller.playbackControl.resumePlayback();
            controller.sendPlaybackState(2);
        }
    }
}
