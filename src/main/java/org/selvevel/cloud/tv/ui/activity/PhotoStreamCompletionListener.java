/*
 * When the player reports that playback has completed, it ends the photo stream screen through
 * PhotoStreamActivity.finishPlayback.
 */
package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.player.AbsRenterixPlayer;

final class PhotoStreamCompletionListener implements AbsRenterixPlayer.OnCompletionListener {
    final PhotoStreamActivity activity;

    PhotoStreamCompletionListener( PhotoStreamActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion( AbsRenterixPlayer player ) {
        this.activity.finishPlayback();
    }
}
