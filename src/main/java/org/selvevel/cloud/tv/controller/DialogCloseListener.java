/*
 * Completion callback that, when it fires, sets playErrorDialog to null on the controller reached
 * through the given ErrorRunnable.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.OnCompleteListener;

final class DialogCloseListener implements OnCompleteListener {
    final ErrorRunnable owner;
    DialogCloseListener(ErrorRunnable errorRunnable) {
        owner = errorRunnable;
    }
    public final void onComplete() {
        owner.controller.playErrorDialog = null;
    }
}
