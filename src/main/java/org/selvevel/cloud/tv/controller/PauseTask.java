package org.selvevel.cloud.tv.controller;

final class PauseTask implements Runnable {
    final CastPlayerController controller;

    PauseTask(CastPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Calls hideSubtitle on the playback control, and does nothing when none is attached.
        if (controller.playbackControl != null) {
            controller.playbackControl.hideSubtitle();
        }
    }
}
