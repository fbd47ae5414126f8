/*
 * Shows the player activity's overlay view when run. PlayerOverlayListener posts it on the
 * activity handler with a 200 ms delay.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.view.View;

final class ControlsShowTask implements Runnable {

    final PlayerOverlayListener listener;

    ControlsShowTask( PlayerOverlayListener listener )
    {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.overlayView.setVisibility(View.VISIBLE);
    }
}
