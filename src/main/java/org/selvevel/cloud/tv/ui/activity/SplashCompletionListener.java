/*
 * When the splash video finishes, control passes to the activity's onSplashVideoEnd, the same
 * method SplashErrorListener calls on a playback error.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.media.MediaPlayer;

final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashActivity activity;

    SplashCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.onSplashVideoEnd();
    }
}
