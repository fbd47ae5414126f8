/*
 * Raises or lowers the volume one step on the controller's AudioManager for the values volume.up
 * and volume.down; other values do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playtoserver.ControlPlayRequest;

final class VolumeAdjustTask implements Runnable {
    final CastPlayerController controller;
    final ControlPlayRequest item;

    VolumeAdjustTask(CastPlayerController controller, ControlPlayRequest item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void run() {
        String type = item.value;
        if (!TextUtils.isEmpty(type)) {
            if ("volume.up".equals(type)) {
                // Both directions use the same stream and flags; only the second argument, 1 or
                // -1, differs.
                controller.audioManager.adjustStreamVolume(3, 1, 1);
            } else if ("volume.down".equals(type)) {
                controller.audioManager.adjustStreamVolume(3, -1, 1);
            }
        }
    }
}
