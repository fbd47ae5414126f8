/*
 * Runnable that hides the media setting controller, but only if its show flag is still false when
 * the task runs.
 */
package org.selvevel.cloud.tv.controller;

final class DeferredShowTask implements Runnable {
    final MediaSettingController controller;

    DeferredShowTask(MediaSettingController mediasettingcontroller) {
        this.controller = mediasettingcontroller;
    }

    public void run() {
        if (!this.controller.show) {
            this.controller.hideController();
        }
    }
}
