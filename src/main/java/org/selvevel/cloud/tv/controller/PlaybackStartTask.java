package org.selvevel.cloud.tv.controller;

/**
 * Posted runnable that asks the playback control to stop playback, if one is attached.
 */
final class PlaybackStartTask implements Runnable {
    final CastPlayerController controller;

    PlaybackStartTask(CastPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.playbackControl != null) {
            controller.playbackControl.stopPlayback();
        }
    }
}
