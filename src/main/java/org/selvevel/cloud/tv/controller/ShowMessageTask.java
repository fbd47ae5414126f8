/*
 * Shows a string-resource message through the controller when run; SendLogStatusHandler posts it
 * to the controller's handler.
 */
package org.selvevel.cloud.tv.controller;

final class ShowMessageTask  implements Runnable
 {
    final FeedbackController controller;
    final int messageResId;

    ShowMessageTask(FeedbackController controller,
            int resId) {
        this.controller = controller;
        this.messageResId=resId;
    }

    @Override
    public final void run() {
        controller.showMessage(messageResId);
    }
}
