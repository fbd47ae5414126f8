/*
 * On any player error, whatever the code and extra, it calls PhotoStreamActivity.finishPlayback.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.media.MediaPlayer;

import org.selvevel.player.AbsRenterixPlayer;

final class PhotoStreamErrorListener implements AbsRenterixPlayer.OnErrorListener {

    final PhotoStreamActivity activity;

    PhotoStreamErrorListener( PhotoStreamActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final boolean onError( MediaPlayer player, int errorCode, int extra ) {
        this.activity.finishPlayback();
        // Returning false reports the error to the player as not handled.
        return false;
    }
}
