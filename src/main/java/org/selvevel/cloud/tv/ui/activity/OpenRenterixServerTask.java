package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;

import org.selvevel.server.RenterixServer;
import renterix.me.vms.lib.util.AppLogger;

/**
 * Starts RenterixServer with the application context rather than the activity, and sets the action
 * alongside the explicit class.
 */
final class OpenRenterixServerTask implements Runnable {
    final SplashStartupTask task;

    OpenRenterixServerTask(SplashStartupTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AppLogger.debug(SplashActivity.TAG + " startScan open RenterixServer  ");
        Intent intent = new Intent(task.activity.getApplicationContext(), RenterixServer.class);
        intent.setAction("org.selvevel.cloud.tv.service.vidonserver");
        task.activity.getApplicationContext().startService(intent);
    }
}
