/*
 * Reports a failed request for a controller. When run, an auth failure also opens a temporary auth
 * error dialog and stores it on the controller. The controller's onRequestError then receives the
 * exception and method name in every case.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.PlayErrorDialog;

final class ErrorRunnable implements Runnable {
    final AbstractController controller;
    final Exception exception;
    final String method;

    ErrorRunnable(AbstractController abstractController, Exception exception, String s) {
        controller = abstractController;
        this.exception = exception;
        method = s;
    }

    @Override
    public void run() {
        // A temporary auth error dialog opens only if none is showing. onRequestError still runs
        // for every exception.
        if ((exception instanceof jsonrpc.api.error.AuthException) && controller.playErrorDialog == null) {
            controller.playErrorDialog = new PlayErrorDialog(controller.activity, true);
            controller.playErrorDialog.showTemporary(R.string.auth_error_message);
            // While playErrorDialog stays non-null, later auth errors skip the dialog and only
            // reach onRequestError.
            controller.playErrorDialog.setOnHideListener(new DialogCloseListener(this));
        }
        controller.onRequestError(exception, method);
    }
}
