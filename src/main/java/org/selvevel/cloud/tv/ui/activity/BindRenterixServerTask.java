package org.selvevel.cloud.tv.ui.activity;

import android.content.Context;
import android.content.Intent;

import org.selvevel.server.RenterixServer;

final class BindRenterixServerTask implements Runnable {
    final SplashStartupTask task;

    BindRenterixServerTask(SplashStartupTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Binds only once. serviceBound is set by RenterixServiceConnection and cleared on
        // disconnect; BIND_AUTO_CREATE creates the service if needed.
        if (!task.activity.serviceBound) {
            Intent intent = new Intent(task.activity, RenterixServer.class);
            task.activity.bindService(intent, task.activity.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
