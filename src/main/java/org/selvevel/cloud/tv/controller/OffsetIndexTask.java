/*
 * Sets the subtitle index on the playback control when one is attached.
 */
package org.selvevel.cloud.tv.controller;

final class OffsetIndexTask implements Runnable {
    final CastPlayerController controller;
    final int index;

    OffsetIndexTask(CastPlayerController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void run() {
        if (controller.playbackControl != null) {
            // Subtracting -4 adds 4, so an index of 0 becomes subtitle index 4.
            controller.playbackControl.setSubtitleIndex(index - (-4));
        }
    }
}
