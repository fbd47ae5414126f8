package org.selvevel.shadows;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowService;
import org.selvevel.server.RenterixServer;

/**
 * Robolectric shadow standing in for the native media server inside RenterixServer
 * (libvidonserver), which can't be had. Starting it looks for a media server on this machine at
 * the port that the system property "renterix.server.port" names (32080 by default): when one
 * answers there, the server counts as running and its info is that address; else it stays
 * stopped. Each start and stop reaches the service as the native code reports it, through
 * _onServerStatusChanged on the context given to _setEnv.
 */
@Implements(RenterixServer.class)
public class ShadowRenterixServer extends ShadowService {
    public static final String PORT_PROPERTY = "renterix.server.port";
    static final String HOST = "127.0.0.1";
    static final int PROBE_TIMEOUT_MS = 500;

    private static volatile Context env;
    private static volatile boolean running;

    @Implementation
    protected static int _setEnv(Context context) {
        env = context;
        return 0;
    }

    @Implementation
    protected static RenterixServer.SSDPServerInfo _getServerInfo() {
        if (!running) {
            return null;
        }
        String port = System.getProperty(PORT_PROPERTY, "32080");
        RenterixServer.SSDPServerInfo info = new RenterixServer.SSDPServerInfo();
        info.device_name_ = Build.MODEL;
        info.device_uuid_ = HOST + ":" + port;
        info.service_type_ = "vms";
        info.service_hostip_ = HOST;
        info.service_hostport_ = port;
        return info;
    }

    @Implementation
    protected static void _startServer() {
        running = answers();
        statusChanged(running ? RenterixServer.sServerStatus_Running
                : RenterixServer.sServerStatus_Stopped);
    }

    @Implementation
    protected static void _stopServer(boolean force) {
        running = false;
        statusChanged(RenterixServer.sServerStatus_Stopped);
    }

    @Implementation
    protected static boolean _isRunning() {
        return running;
    }

    @Resetter
    public static void reset() {
        env = null;
        running = false;
    }

    private static void statusChanged(int status) {
        Context context = env;
        if (context instanceof RenterixServer) {
            ((RenterixServer) context)._onServerStatusChanged(status);
        }
    }

    private static boolean answers() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(HOST,
                    Integer.parseInt(System.getProperty(PORT_PROPERTY, "32080"))), PROBE_TIMEOUT_MS);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // the probe is over either way
            }
        }
    }
}
