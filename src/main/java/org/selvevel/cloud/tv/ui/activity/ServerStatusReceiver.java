/*
 * Turns a RenterixServer status broadcast into a startup step for SplashActivity. For the
 * action.server.status action it reads an integer status. When the status is 0 and server info is
 * attached, it builds a MediaSource from that info and stores it as the current server. It then
 * calls continueStartup for any status, so a failed or unknown status still moves startup on, only
 * without a server.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.server.RenterixServer;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.AppLogger;

/**
 * Receives RenterixServer status broadcasts. It holds the activity weakly and ignores broadcasts once
 * it is gone.
 */
final class ServerStatusReceiver extends BroadcastReceiver {
    private final WeakReference<SplashActivity> activityRef;

    public ServerStatusReceiver(SplashActivity activity) {
        this.activityRef = new WeakReference<SplashActivity>(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("action.server.status".equals(intent.getAction())) {
            MediaSource mediaSource = null;
            // A missing extra reads as -1. Like any nonzero status, it skips building a server but
            // still continues startup.
            int intExtra = intent.getIntExtra("extra.status", -1);
            AppLogger.debug(SplashActivity.TAG + " RenterixServer  status" + intExtra);
            VDMLog.log(1, "--RenterixServer status--" + intExtra);
            SplashActivity splashActivity = activityRef.get();
            if (splashActivity != null) {
                if (intExtra == 0 && intent.getSerializableExtra("extra.info") != null) {
                    RenterixServer.SSDPServerInfo serverInfo = (RenterixServer.SSDPServerInfo) intent.getSerializableExtra("extra.info");
                    if (serverInfo != null) {
                        // The host port is parsed from a string, and a non-numeric value throws
                        // NumberFormatException. The token id is passed as null.
                        mediaSource = new MediaSource(serverInfo.device_name_,
                                serverInfo.service_hostip_, Integer.valueOf(Integer.parseInt(serverInfo.service_hostport_)), serverInfo.service_type_,
                                "SelveVel", serverInfo.device_uuid_, serverInfo.service_version_, serverInfo.service_protocol_
                                , serverInfo.service_vtxport_, serverInfo.service_tcpport_, null);
                        splashActivity.currentServer = mediaSource;
                    }
                }
                splashActivity.continueStartup();
            }
        }
    }
}
