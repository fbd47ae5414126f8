package org.selvevel.cloud.tv.controller;

final class ResumeTask implements Runnable {
    final CastPlayerController controller;

    ResumeTask(CastPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Like PlaybackStartTask, refreshes the playback control's data when one is attached.
        if (controller.playbackControl != null) {
            controller.playbackControl.refreshData();
        }
    }
}
