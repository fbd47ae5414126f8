/*
 * Restores ApkUpdateController's screen when the bind to ApkUpdateService completes. The
 * connection stores the service taken from the binder, then maps the service's current updateState
 * to the matching view calls.
 */
package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.cloud.tv.service.ApkUpdateBinder;

final class ApkUpdateServiceConnection implements ServiceConnection {
	final ApkUpdateController owner;

	ApkUpdateServiceConnection(ApkUpdateController controller) {
		owner = controller;
	}

	public final void onServiceDisconnected(ComponentName name) {
		// Clears only the flag; owner.updateService keeps its last reference.
		owner.serviceBound = false;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.serviceBound = true;
		// The cast assumes the binder comes from ApkUpdateService in the same process.
		ApkUpdateBinder apkUpdateBinder = (ApkUpdateBinder) service;
		owner.updateService = apkUpdateBinder.getService();	
		int updateState = owner.updateService.updateState;

		// restore the view from the service's current update state
		switch (updateState) {
 			// States -1, 3 and 4 start a fresh check. States 5 and 6 show progress, 1 and 7 show
 			// the new-version view, 8 adds the button, and 2 shows the no-update view. Any other
 			// value changes nothing.
 			case -1:
 			case 3:
 			case 4:
 				owner.startUpdateCheck();
 				break;
 			case 5:
 			case 6:
 				owner.hasNewVersion = true;
 				owner.refreshUpdateView();
 				owner.showDownloadProgress();
 				break;
 			case 1:
 			case 7:
 				owner.hasNewVersion = true;
 				owner.refreshUpdateView();
 				break;
 			case 8:
 				owner.hasNewVersion = true;
 				owner.refreshUpdateView();
 				owner.showDownloadButton();
 				break;
 			case 2:
 				owner.hasNewVersion = false;
 				owner.refreshUpdateView();
 				break;

		}
	}
}
