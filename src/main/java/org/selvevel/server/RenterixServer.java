/*
 * Android Service that hosts a native server loaded from two libraries and exposes it through an
 * AIDL binder. onCreate starts a HandlerThread and hands the service context to native code
 * through _setEnv. onStartCommand reads a boolean flag from another package's shared preferences
 * to decide whether to start the server. Start and stop calls are posted to that handler thread,
 * the binder getters read fields of a freshly fetched SSDPServerInfo, and status changes go out as
 * a broadcast.
 */
package org.selvevel.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.Serializable;

import renterix.me.vms.lib.util.AppLogger;

public class RenterixServer extends Service {
    public static final String TAG = "RenterixServer";
    public static final String ACTION = "org.selvevel.cloud.tv.service.vidonserver";
    public static final String START_SERVER = "start.renterixServer";
    /**
     * A status of 0 means running and 1 means stopped; only the running status attaches EXTRA_INFO
     * to the broadcast.
     */
    public static final int sServerStatus_Running = 0;
    public static final int sServerStatus_Stopped = 1;
    public static final String ACTION_SERVER_STATUS = "action.server.status";
    public static final String EXTRA_INFO = "extra.info";
    public static final String EXTRA_STATUS = "extra.status";

    static {
        System.loadLibrary("vidonserver");
        System.loadLibrary("vidonserver-jni");
    }

    /**
     * Serializable so an instance can go into an Intent through putExtra; ports are kept as
     * Strings, so the binder getters return port numbers as text.
     */
    public static class SSDPServerInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String service_name_;
        public String device_name_;
        public String device_uuid_;
        public String service_version_;
        public String service_protocol_;
        public String service_hostip_;
        public String service_tcpport_;
        public String service_vtxport_;
        public String service_hostport_;
        public String service_type_;

    };

    private ServiceHandler mServiceHandler;
    /**
     * Each getter fetches a new SSDPServerInfo and returns null when the native call returns null;
     * startServer and stopServer only queue work, so they return before the server changes state.
     */
    private RenterixServerAIDL.Stub mBinder = new RenterixServerAIDL.Stub() {
        @Override
        public void stopServer() {
            stopRemoteServer();
        }

        @Override
        public void startServer() {
            startRemoteServer();
        }

        @Override
        public boolean isServerRunning() {
            return _isRunning();
        }

        @Override
        public String getVtxPort() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.service_vtxport_;
        }

        @Override
        public String getVersion() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.service_version_;
        }

        @Override
        public String getTcpPort() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.service_tcpport_;
        }

        @Override
        public String getServerType() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.service_type_;
        }

        @Override
        public String getProtocol() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.service_protocol_;
        }

        @Override
        public String getPort() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.service_hostport_;
        }

        @Override
        public String getIp() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.service_hostip_;
        }

        @Override
        public String getDeviceUUid() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.device_uuid_;
        }

        @Override
        public String getDeviceName() {
            SSDPServerInfo info = _getServerInfo();
            return info == null ? null : info.device_name_;
        }
    };

    native static public int _setEnv(Context context);

    native static public SSDPServerInfo _getServerInfo();

    native static public void _startServer();

    native static public void _stopServer(boolean force);

    native static public boolean _isRunning();

    /**
     * The info is fetched before the status check; for status 1 only EXTRA_STATUS is sent, and the
     * log line is skipped when the info is null.
     */
    public void _onServerStatusChanged(int status) {
        SSDPServerInfo info = _getServerInfo();
        if (info != null) {
            Log.i(TAG,
                    String.format("status: %d, %s", status, info.service_hostport_));
        }
        Intent intent = new Intent();
        if(status == sServerStatus_Running) {
            intent.putExtra(EXTRA_INFO, info);
        }
        intent.putExtra(EXTRA_STATUS, status);
        intent.setAction(RenterixServer.ACTION_SERVER_STATUS);
        getApplication().sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.log(TAG + " onCreate");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        Looper looper = thread.getLooper();
        mServiceHandler = new ServiceHandler(looper);
        _setEnv(this);
    }

    public SSDPServerInfo getServerInfo() {
        return _getServerInfo();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defaults to false, so a missing target package or a missing key gives START_NOT_STICKY.
        boolean startServer = false;
        try {
            Context context = getTargetContext();
            // MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so a value written by
            // the other package's process is seen.
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    "Preferences", Context.MODE_MULTI_PROCESS);
            startServer = sharedPreferences.getBoolean(START_SERVER, false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppLogger.log(TAG + " onStartCommand " + startServer);
        // Flag false gives START_NOT_STICKY; flag true with the server running gives START_STICKY;
        // flag true with the server stopped posts a start and returns START_STICKY through
        // startRemoteServer.
        return startServer ? (_isRunning() ? START_STICKY : startRemoteServer())
                : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AppLogger.log(TAG + " onDestroy");
        // Killing its own pid ends the whole process, native server included, so the
        // super.onDestroy call after it may never run.
        Process.killProcess(Process.myPid());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.log(TAG + " onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Running _startServer on the handler thread keeps it off the main thread and serializes it
     * with stops; returning START_STICKY unconditionally lets onStartCommand return this value
     * directly.
     */
    public int startRemoteServer() {
        mServiceHandler.post(new Runnable() {
            @Override
            public void run() {
                _startServer();
            }
        });
        return START_STICKY;
    }

    /**
     * Forced stop, queued behind any start already posted, so a start followed by a stop runs in
     * that order.
     */
    public void stopRemoteServer() {
        mServiceHandler.post(new Runnable() {
            @Override
            public void run() {
                _stopServer(true);
            }
        });
    }

    public boolean isServerRunning() {
        return _isRunning();
    }

    /**
     * Throws NameNotFoundException when that package is not installed, which onStartCommand
     * catches.
     */
    private Context getTargetContext() throws PackageManager.NameNotFoundException {
        return this.getApplicationContext().createPackageContext(
                "org.selvevel.cloud.tv", Context.CONTEXT_IGNORE_SECURITY);
    }

    /**
     * Adds no message handling; it serves only as a target for posted Runnables on the service's
     * thread.
     */
    class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }
    }
}
