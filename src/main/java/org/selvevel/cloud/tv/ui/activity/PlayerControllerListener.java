/*
 * Drives VideoPlayerActivity's settingController from another controller's callbacks. Auto-hide
 * pauses on show and resumes on hide, and release hides the controller and frees it. Each step
 * checks settingController for null first.
 */
package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.controller.ControllerListener;

final class PlayerControllerListener implements ControllerListener {
    final VideoPlayerActivity activity;

    PlayerControllerListener( VideoPlayerActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void release() {

        // Its wheel is selected again before it is hidden and released.
        if ( this.activity.settingController != null )
            this.activity.settingController.setWheelViewSelect(true);

        if ( this.activity.settingController != null ) {
            this.activity.settingController.setShow( false );
            this.activity.settingController.release();
        }
    }

    @Override
    public final void show() {
        // Pauses the settings controller's auto-hide while this controller is shown. The
        // resumeAutoHide call in hide undoes it.
        if ( this.activity.settingController != null )
            this.activity.settingController.pauseAutoHide();
    }

    @Override
    public final void hide() {
        if ( this.activity.settingController != null )
            this.activity.settingController.resumeAutoHide();

        // Hiding also selects the settings controller's wheel again.
        if ( this.activity.settingController != null ) {
            this.activity.settingController.setWheelViewSelect( true );
        }
    }
}
