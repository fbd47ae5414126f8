/*
 * Clears the controller's subtitleDialog reference when the popup closes, so later list and
 * download callbacks skip the closed dialog.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.PopupWindow;

final class SubtitleDialogDismissListener implements PopupWindow.OnDismissListener {
    SubtitleDialogDismissListener(VideoPlayController controller) {
        this.owner = controller;
    }

    final VideoPlayController owner;

    @Override
    public final void onDismiss() {
        owner.subtitleDialog = null;
    }
}
