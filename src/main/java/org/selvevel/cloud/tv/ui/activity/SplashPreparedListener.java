/*
 * Starts the activity's splash video view once its MediaPlayer reports the video is prepared,
 * ignoring the player passed in.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.media.MediaPlayer;

final class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    final SplashActivity activity;

    SplashPreparedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.videoView.start();
    }
}
