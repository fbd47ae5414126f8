package org.selvevel.cloud.tv.controller;

final class ReleaseTask implements Runnable {
    final CastPlayerController controller;

    ReleaseTask(CastPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Pauses playback only when a playback control is attached, and otherwise does nothing.
        if (controller.playbackControl != null) {
            controller.playbackControl.pausePlayback();
        }
    }
}
