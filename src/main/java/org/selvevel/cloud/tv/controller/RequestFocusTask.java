/*
 * Gives focus to a button when run; FeedbackController posts it for the submit button once user
 * info has filled the form.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.Button;

final class RequestFocusTask implements Runnable {
    final FeedbackController outer;
    final Button button;

    RequestFocusTask(FeedbackController controller, Button button) {
        this.outer = controller;
        this.button = button;
    }

    @Override
    public final void run() {
        button.requestFocus();
    }
}
