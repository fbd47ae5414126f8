/*
 * Shows the overview only while the detail scroll view is not at its bottom, and hides it
 * otherwise.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ShowOverviewRunnable implements Runnable {
    final DetailsBaseController controller;
    ShowOverviewRunnable(DetailsBaseController controller) {
        this.controller = controller;
    }
    public final void run() {
        controller.overviewLayout.setVisibility(controller.detailScrollView.isAtBottom() ? View.GONE : View.VISIBLE);
    }
}
