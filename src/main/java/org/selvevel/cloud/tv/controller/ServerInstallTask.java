/*
 * Handles the result of a server lookup that ServerUpgradeFragment repeats after an install. When
 * there is no result, it reschedules the fragment's installPoller on the fragment's handler. When
 * there is a result, it stops polling and stores the server as a MediaSource in ServerManager. It
 * also registers the same server with NewSsdp as the current server, closes the upgrade dialog and
 * activity, and posts a refresh event. Host and port come from the caller, while name, uuid, type,
 * protocol, version and the two extra ports come from the server info.
 */
package org.selvevel.cloud.tv.controller;

import cn.goland.newssdp.NewSsdp;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;

final class ServerInstallTask extends AsyncLoadTask<VidOnMeMode.ServerInfoV2> {
    final ServerUpgradeFragment owner;
    final String serverHost;
    final int serverPort;

    ServerInstallTask(ServerUpgradeFragment serverUpgradeFragment, String serverHost, int serverPort) {
        owner = serverUpgradeFragment;
        this.serverHost = serverHost;
        this.serverPort = serverPort;
    }

    @Override
    public final void run() {
        // No server info means the install has not finished yet: poll again later
        if(result==null){
            AppLogger.debug("Server安装失败!");
            // 1000 * 5 is 5000 ms, so the check repeats every 5 seconds until a result arrives.
            owner.handler.postDelayed(owner.installPoller, 1000 * 5);
        }else {
            AppLogger.debug("Server安装成功!");
            owner.showCustomToast();
            // Removing the callback also drops any poll that is still queued, so no further checks
            // run after success.
            owner.handler.removeCallbacks(owner.installPoller);
            owner.serverInfo = result;

            String serverName = ((VidOnMeMode.ServerInfoV2) result).name;
            String serverSerial = ((VidOnMeMode.ServerInfoV2) result).uuid;
            String serverVersion = ((VidOnMeMode.ServerInfoV2) result).type;
            String serverProtocol = ((VidOnMeMode.ServerInfoV2) result).protocol;
            String uuid = null;
            // The serial is trimmed once and the same value goes to both MediaSource and the SSDP
            // state; a null serial stays null in both.
            if (serverSerial != null) {
                uuid = serverSerial.trim();
            }

            String vtxport = ((VidOnMeMode.ServerInfoV2) result).vtxPort;
            String tcpport = ((VidOnMeMode.ServerInfoV2) result).tcpPort;

            MediaSource mediaSource = new MediaSource(serverName, serverHost, serverPort, serverVersion, "SelveVel", uuid, ((VidOnMeMode.ServerInfoV2) result).version, serverProtocol,vtxport,tcpport, null);
            ServerManager serverManager = ServerManager.getInstance();
            // The current source is set and persisted with save before the state is changed to 1.
            serverManager.setConnecting(true);
            serverManager.setCurrentSource(mediaSource);
            serverManager.save();
            serverManager.setState(1);
            NewSsdp.SStateInfo sStateInfo = new NewSsdp.SStateInfo();
            sStateInfo.device_uuid_ = uuid;
            sStateInfo.device_name_ = serverName;
            sStateInfo.service_type_ = ((VidOnMeMode.ServerInfoV2) result).type;
            // The SSDP host is the owner's serverHost, the host MediaSource was given too.
            sStateInfo.service_hostip_ = owner.serverHost;
            // The port is turned into a string by concatenation, e.g. 8080 becomes "8080".
            sStateInfo.service_hostport_ = serverPort + "";
            sStateInfo.service_protocol_ = serverProtocol;
            sStateInfo.service_version_ = ((VidOnMeMode.ServerInfoV2) result).version;
            sStateInfo.service_vtxport = vtxport;
            sStateInfo.service_tcpport = tcpport;
            NewSsdp.setCurrentServer(sStateInfo);
            owner.dismissUpgradeDialog();
            owner.activity.finish();
            // The event lets other screens refresh for the newly installed server once this
            // activity finishes.
            VMTVApp.getInstance().postEvent(new Event("refresh_intall_new_server", null));
        }
    }
}
