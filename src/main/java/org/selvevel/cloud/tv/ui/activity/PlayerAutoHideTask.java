/*
 * Hides the player's media controller when run, and does nothing if the controller is absent or
 * already hidden.
 */
package org.selvevel.cloud.tv.ui.activity;

final class PlayerAutoHideTask implements Runnable {
    final VideoPlayerActivity activity;

    PlayerAutoHideTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.mediaController != null && activity.mediaController.isShowing()) {
            activity.mediaController.hide();
        }
    }
}
