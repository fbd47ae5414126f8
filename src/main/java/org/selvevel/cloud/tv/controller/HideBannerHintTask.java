/*
 * Hides the banner's hint text when run; BannerController.bindViews posts it with a two-second
 * delay.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class HideBannerHintTask implements Runnable {
    final BannerController owner;

    HideBannerHintTask(BannerController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        owner.hintView.setVisibility(View.GONE);
    }
}
