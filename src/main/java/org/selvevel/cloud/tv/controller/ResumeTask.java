package org.selvevel.cloud.tv.controller;

final class ResumeTask implements Runnable {
    final CastPlayerController controller;

    ResumeTask(CastPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Like PlaybackStartTask, stops the playback control's playback when one is attached.
        if (controller.playbackControl != null) {
            controller.playbackControl.stopPlayback();
        }
    }
}
