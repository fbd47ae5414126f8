/*
 * Adds no message handling of its own; Runnables posted to it run on the thread of the looper it
 * is given.
 */
package org.selvevel.cloud.tv.service;

import android.os.Handler;
import android.os.Looper;

final class UploadHandler extends Handler {
    final UploadService service;

    public UploadHandler(UploadService service,Looper looper) {
        super(looper);
        this.service = service;
    }

}
