/*
 * Receives the binding to RenterixServer that BindRenterixServerTask requests, and tracks it in
 * SplashActivity.serviceBound. On connect it asks the server, through its AIDL interface, whether
 * it is running. If it is, the connection builds a MediaSource from the reported device details
 * and stores it as the activity's current server; if not, it asks the server to start.
 * continueStartup runs afterwards in every case, including a null interface or a failed remote
 * call.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.server.RenterixServerAIDL;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.AppLogger;

final class RenterixServiceConnection implements ServiceConnection {
    final SplashActivity activity;

    RenterixServiceConnection(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The flag is set first, so a later BindRenterixServerTask will not bind again.
        activity.serviceBound = true;
        RenterixServerAIDL asInterface = RenterixServerAIDL.Stub.asInterface(iBinder);
        if (asInterface != null) {
            try {
                if (asInterface.isServerRunning()) {
                    AppLogger.debug(SplashActivity.TAG + "bind RenterixServer is run");
                    VDMLog.log(1, "--RenterixServer is Running--");
                    // The port arrives as a string and is parsed here. A non-numeric port throws
                    // NumberFormatException, which the RemoteException catch does not handle. The
                    // last argument, a token id, is null.
                    MediaSource currentServer = new MediaSource(asInterface.getDeviceName(),
                            asInterface.getIp(), Integer.valueOf(Integer.parseInt(asInterface.getPort())),
                            asInterface.getServerType(), "SelveVel", asInterface.getDeviceUUid(),
                            asInterface.getVersion(), asInterface.getProtocol(),
                            asInterface.getVtxPort(), asInterface.getTcpPort(), null);
                    activity.currentServer = currentServer;
                } else {
                    AppLogger.debug(SplashActivity.TAG + "bind RenterixServer open Server");
                    VDMLog.log(1, "--open RenterixServer--");
                    asInterface.startServer();
                }
            } catch (RemoteException e) {
            }
        }
        activity.continueStartup();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        activity.serviceBound = false;
    }
}
