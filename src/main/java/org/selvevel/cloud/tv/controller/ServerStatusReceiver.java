/*
 * Broadcast receiver that applies server status broadcasts to a MediaServerController held through
 * a weak reference, so the receiver does not keep the controller alive. It acts only on the
 * action.server.status action and reads the status from extra.status.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import org.selvevel.cloud.tv.event.AppPrefs;

final class ServerStatusReceiver extends BroadcastReceiver {
    private final WeakReference<MediaServerController> controllerRef;

    public ServerStatusReceiver(MediaServerController mediaservercontroller) {
        controllerRef = new WeakReference<MediaServerController>(mediaservercontroller);
    }

    public final void onReceive(Context context, Intent intent) {
        if ("action.server.status".equals(intent.getAction())) {
            MediaServerController mediaservercontroller = controllerRef.get();
            int status = intent.getIntExtra("extra.status", -1);
            // A missing extra reads as -1 and is ignored, as is a broadcast that arrives after the
            // controller was collected.
            if (status == -1 || mediaservercontroller == null)
                return;
            // Status 0 runs the started path and status 1 stops the local server. Any other value
            // clears start.renterixServer. Every case hides the loading view.
            if (status == 0) {
                // Here the started path runs before the loading view is hidden, while status 1
                // hides it first.
                MediaServerController.onLocalServerStarted(mediaservercontroller);
                mediaservercontroller.dismissLoadingDialog();
            } else if (status == 1) {
                mediaservercontroller.dismissLoadingDialog();
                mediaservercontroller.stopLocalServer();
            } else {
                mediaservercontroller.dismissLoadingDialog();
                AppPrefs.setBoolean("start.renterixServer", false);
            }
        }
    }
}
