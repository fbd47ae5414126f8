/*
 * Drives the splash screen's startup steps on the activity's handler. It holds the activity
 * weakly, so messages that arrive after the activity is gone do nothing. Message 4 repeats every
 * splashDelay until it sends message 1. Message 1 picks a server through NewSsdp; on a legal
 * result, when firstStart is false, it makes that server ServerManager's current source and
 * connects. It then sets the user name and forwards. Message 2 asks the activity to retry its
 * server check.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.goland.newssdp.NewSsdp;

import java.lang.ref.WeakReference;

import org.selvevel.cloud.tv.event.FilterPrefs;
import org.selvevel.usercenter.JNIRenterixUtils;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;

final class SplashHandler extends Handler {
    private final WeakReference<SplashActivity> activityRef;

    public SplashHandler(SplashActivity activity) {
        this.activityRef = new WeakReference<SplashActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        SplashActivity splashActivity = activityRef.get();
        if (splashActivity != null) {
            if (message.what == 1) {
                // selectServer may return null. A null result skips the connection but still
                // clears the filter preferences and forwards.
                NewSsdp.SStateInfo sStateInfo = NewSsdp.selectServer(0, null);
                if (sStateInfo != null && sStateInfo.IsLegal() &&
                        !splashActivity.firstStart) {
                    String deviceName = sStateInfo.device_name_;
                    String hostIp = sStateInfo.service_hostip_;
                    String serviceType = sStateInfo.service_type_;
                    String deviceUuid = sStateInfo.device_uuid_;
                    String serviceVersion = sStateInfo.service_version_;
                    String serviceProtocol = sStateInfo.service_protocol_;
                    String tcpPort = sStateInfo.service_tcpport;
                    String vtxPort = sStateInfo.service_vtxport;
                    String tokenId = sStateInfo.token_id_;
                    boolean isLocalServer = sStateInfo.is_local_server;
                    // The port is parsed from the host port string. A non-numeric value throws
                    // NumberFormatException out of handleMessage.
                    int parseInt = Integer.parseInt(sStateInfo.service_hostport_);
                    MediaSource mediaSource = new MediaSource(deviceName, hostIp, Integer.valueOf(parseInt), serviceType, "SelveVel"
                            , deviceUuid, serviceVersion, serviceProtocol, vtxPort, tcpPort, tokenId);
                    AppLogger.debug(SplashActivity.TAG + "--stateInfo--ip " + hostIp + " port " + parseInt + " name " + deviceName);
                    AppLogger.debug(SplashActivity.TAG + "--stateInfo--tcport" + tcpPort + " vtxport" + vtxPort);
                    AppLogger.debug(SplashActivity.TAG + "--stateInfo--localServer" + isLocalServer);
                    // The server is recorded in NewSsdp and in ServerManager. The local flag and
                    // source are set before connect(), and state 1 after it.
                    NewSsdp.setCurrentServer(sStateInfo);
                    ServerManager serverManager = ServerManager.getInstance();
                    serverManager.setLocalServer(isLocalServer);
                    serverManager.setCurrentSource(mediaSource);
                    serverManager.connect();
                    serverManager.setState(1);
                }
                // Filter preferences are kept only when the selected server is marked as the last
                // connected one.
                if (sStateInfo == null || !sStateInfo.is_last_connect) {
                    FilterPrefs.clear();
                }
                JNIRenterixUtils.UserInfo currentUserInfo = JNIRenterixUtils.getCurrentUserInfo();
                // With no current user, null is stored as the user name.
                String userName = currentUserInfo != null ? currentUserInfo.username : null;
                ServerManager.getInstance().setUserName(userName);
                splashActivity.forward();
            } else if (message.what == 2) {
                splashActivity.retryServerCheck();
            } else if (message.what == 4) {
                // Poll until both startup conditions are met
                if (splashActivity.videoError && splashActivity.videoCompleted) {
                    sendEmptyMessage(1);
                } else {
                    sendEmptyMessageDelayed(4, splashActivity.splashDelay);
                }
            }
        }
    }
}
