/*
 * Binder given to bound clients so that getService reaches the running ApkUpdateService directly.
 */
package org.selvevel.cloud.tv.service;

import android.os.Binder;

public final class ApkUpdateBinder extends Binder {
    final ApkUpdateService service;

    public ApkUpdateBinder(ApkUpdateService service) {
        this.service = service;
    }

    public final ApkUpdateService getService() {
        return service;
    }
}
