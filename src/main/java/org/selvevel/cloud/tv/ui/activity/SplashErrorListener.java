/*
 * On a splash video playback error, ends the splash through onSplashVideoEnd and returns false.
 * MediaPlayer then treats the error as unhandled and also calls its completion listener.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.media.MediaPlayer;

final class SplashErrorListener implements MediaPlayer.OnErrorListener {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        activity.onSplashVideoEnd();
        return false;
    }
}
