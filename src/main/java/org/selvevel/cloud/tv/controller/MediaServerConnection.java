package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.server.RenterixServerAIDL;

/**
 * Stores the server proxy and bound flag for MediaServerController. Unlike RenterixServerConnection,
 * it does not notify the owner.
 */
final class MediaServerConnection implements ServiceConnection {

	final MediaServerController owner;

	MediaServerConnection(MediaServerController controller) {
		owner = controller;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.serviceBound = true;
		owner.serverService = RenterixServerAIDL.Stub.asInterface(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Only the flag is cleared; serverService keeps the last proxy.
		owner.serviceBound = false;
	}
}
