/*
 * Tracks the binding to the APK update service for a MainController and starts an update check
 * once the binding succeeds.
 */
package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.cloud.tv.service.ApkUpdateBinder;
import org.selvevel.cloud.tv.service.ApkUpdateService;

final class ApkUpdateConnection
		implements ServiceConnection {

	final MainController owner;

	ApkUpdateConnection(MainController controller) {
		owner = controller;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Only the flag is cleared; the stored service reference is left as it was.
		owner.apkServiceBound = false;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		owner.apkServiceBound = true;
        // The cast relies on the service returning an ApkUpdateBinder from its bind call.
        ApkUpdateBinder localBinder = (ApkUpdateBinder)binder;
        owner.apkUpdateService = localBinder.getService();
        // once bound, ask the service to check for an update
        final Intent intent = new Intent(owner.activity, ApkUpdateService.class);
        // The "action_update" action is sent through startService, so the check goes through the
        // service's start path rather than through the binder.
        intent.setAction("action_update");
        owner.activity.startService(intent);
	}
}
