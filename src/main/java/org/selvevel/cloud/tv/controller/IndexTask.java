package org.selvevel.cloud.tv.controller;

final class IndexTask implements Runnable {
    final CastPlayerController controller;
    final int index;

    IndexTask(CastPlayerController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void run() {
        // Passes the index unchanged to setAudioStream, and skips it when no playback control is
        // attached.
        if (controller.playbackControl != null) {
            controller.playbackControl.setAudioStream(index);
        }
    }
}
