/*
 * Receives the binding to the server service for LocalServerController. It stores the bound flag
 * and the AIDL proxy, then asks the controller to refresh its server info.
 */
package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.server.RenterixServerAIDL;

final class RenterixServerConnection
		implements ServiceConnection {

	final LocalServerController owner;

	RenterixServerConnection(LocalServerController localservercontroller) {
		owner = localservercontroller;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		this.owner.bound = true;
		this.owner.serverService = RenterixServerAIDL.Stub
				.asInterface(service);
		// Runs after the proxy is stored, so updateServerInfo can call through it.
		LocalServerController.updateServerInfo(this.owner);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname) {
		this.owner.bound = false;
	}
}
