/*
 * Hides the history header when run; HistoryController.bindViews3 posts it with a five-second
 * delay.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class HideTitleTask implements Runnable {
    final HistoryController owner;

    HideTitleTask(HistoryController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        owner.titleView.setVisibility(View.GONE);
    }
}
