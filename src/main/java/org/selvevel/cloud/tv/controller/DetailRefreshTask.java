/*
 * Runnable that hides the detail controller and then notifies its refresh listener, if one is set.
 */
package org.selvevel.cloud.tv.controller;

final class DetailRefreshTask implements Runnable {
    final MediaSettingDetailController controller;

    DetailRefreshTask(MediaSettingDetailController mediasettingdetailcontroller) {
        controller = mediasettingdetailcontroller;
    }

    public void run() {
        controller.hideController();
        // A null listener skips only the refresh, because the hide has already happened.
        if (controller.refreshListener != null) {
            controller.refreshListener.onRefresh();
        }
    }
}
