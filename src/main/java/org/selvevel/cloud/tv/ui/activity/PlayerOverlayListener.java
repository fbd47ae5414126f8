/*
 * Toggles VideoPlayerActivity's overlay view together with its controller. show posts a
 * ControlsShowTask that makes the view visible after 200 ms, hide sets it GONE at once, and
 * release does nothing.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.view.View;

import org.selvevel.cloud.tv.controller.ControllerListener;

final class PlayerOverlayListener implements ControllerListener {

    final VideoPlayerActivity activity;

    PlayerOverlayListener( VideoPlayerActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void show()
    {
        activity.handler.postDelayed(new ControlsShowTask( this ), 200L);
    }

    @Override
    public final void hide()
    {
        activity.overlayView.setVisibility(View.GONE);
    }

    @Override
    public final void release() {}
}
