/*
 * Turns the native sender's status into a user message and a cleanup of the log directory, and
 * answers cancellation queries from the controller's flag.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.usercenter.JNIRenterixUtils;

/**
 * Receives status from JNIRenterixUtils.sendLog. Only status 1 is acted on.
 */
final class SendLogStatusHandler implements JNIRenterixUtils.RenterixHandler {
    final FeedbackController controller;

    SendLogStatusHandler(FeedbackController controller) {
        this.controller = controller;
    }

    @Override
    public final void workStatus(int status) {
        // On status 1 the dialog closes and the result code picks the message: 1 shows failure, 2
        // the no-permission text, and 0, 100 or any other code show success. Every case then
        // deletes the files in Log that are not .log files.
        if (status == 1) {
            controller.dismissLoadingDialog();
            switch (JNIRenterixUtils.getSendLogResult()) {
                case 0:
                    // Messages are posted to the controller's handler, so showMessage runs on that
                    // handler's thread.
                    controller.handler.post(new ShowMessageTask(controller, R.string.submit_success));
                    controller.deleteOldLogs();
                    break;
                case 1:
                    controller.handler.post(new ShowMessageTask(controller, R.string.submit_failed));
                    controller.deleteOldLogs();
                    break;
                case 2:
                    controller.handler.post(new ShowMessageTask(controller, R.string.package_log_has_no_permission));
                    controller.deleteOldLogs();
                    break;
                case 100:
                    controller.handler.post(new ShowMessageTask(controller, R.string.submit_success));
                    controller.deleteOldLogs();
                    break;
                default:
                    controller.handler.post(new ShowMessageTask(controller, R.string.submit_success));
                    controller.deleteOldLogs();
                    break;
            }
        }
    }

    @Override
    public final boolean isCanceled() {
        // True once the loading dialog has been dismissed since the current submission started.
        if (controller.cancelled)
            return true;
        return false;
    }
}
