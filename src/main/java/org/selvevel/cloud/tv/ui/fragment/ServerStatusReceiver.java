/*
 * Handles action.server.status broadcasts for LocalServerGuideFragment after it starts the local
 * server. On a started status it copies the server details from the extra.info SSDPServerInfo into
 * a MediaSource and an SSDP state record. It makes these the current server and source, marks the
 * server as local and connects, then closes the progress dialog and opens HomeActivity. Other
 * statuses only close the dialog, and a failure also clears the start.renterixServer preference.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.goland.newssdp.NewSsdp;

import java.lang.ref.WeakReference;

import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;
import org.selvevel.server.RenterixServer;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

final class ServerStatusReceiver extends BroadcastReceiver{
    /**
     * Weak, so a registered receiver does not keep a destroyed fragment reachable.
     */
    private final WeakReference<LocalServerGuideFragment> activityRef;

    public ServerStatusReceiver(LocalServerGuideFragment localServerGuideFragment){
        activityRef = new WeakReference<LocalServerGuideFragment>(localServerGuideFragment);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if("action.server.status".equals(action)){
            LocalServerGuideFragment guideFragment = activityRef.get();
            int status = intent.getIntExtra("extra.status", -1);
            // A missing status defaults to -1 and is ignored, as is any broadcast that arrives
            // after the fragment has been collected.
            if(status == -1 || guideFragment == null){
                return;
            }

            // 0: server started, 1: nothing more to do, otherwise the start failed
            if(status == 0){
                if(intent.getSerializableExtra("extra.info") != null){
                    RenterixServer.SSDPServerInfo info = (RenterixServer.SSDPServerInfo) intent.getSerializableExtra("extra.info");
                    if(info != null) {
                        String deviceName = info.device_name_;
                        String ip = info.service_hostip_;
                        // Integer.parseInt throws NumberFormatException if the port text is not a
                        // decimal integer.
                        int port = Integer.parseInt(info.service_hostport_);
                        String service = info.service_type_;
                        String uuid = info.device_uuid_;
                        String version = info.service_version_;
                        String protocol = info.service_protocol_;
                        String tcpPort = info.service_tcpport_;
                        String vtxTcpPort = info.service_vtxport_;
                        String deviceUrl = null;

                        // The constructor receives vtxTcpPort before tcpPort, and deviceUrl stays
                        // null.
                        MediaSource mediaSource = new MediaSource(deviceName,
                                ip,
                                port,
                                service,
                                "SelveVel",
                                uuid,
                                version,
                                protocol,
                                vtxTcpPort,
                                tcpPort,
                                deviceUrl);


                        NewSsdp.SStateInfo stateInfo = new NewSsdp.SStateInfo();
                        stateInfo.device_uuid_ = uuid;
                        stateInfo.device_name_ = deviceName;
                        stateInfo.service_type_ = service;
                        stateInfo.service_hostip_ = ip;
                        // The port is turned back into text for the SSDP record.
                        stateInfo.service_hostport_ = "" + port;
                        stateInfo.service_protocol_ = protocol;
                        stateInfo.service_version_ = version;
                        stateInfo.service_vtxport = vtxTcpPort;
                        stateInfo.service_tcpport = tcpPort;

                        // The SSDP record is set before ServerManager connects.
                        NewSsdp.setCurrentServer(stateInfo);
                        ServerManager serverManager = ServerManager.getInstance();

                        serverManager.setLocalServer(true);

                        serverManager.setCurrentSource(mediaSource);
                        serverManager.connect();
                    }
                }
                // Runs even when extra.info is missing, so the dialog closes and HomeActivity
                // opens without a source being set.
                guideFragment.dismissProgressDialog();
                Intent jumpIntent = new Intent();
                jumpIntent.setClass(guideFragment.getActivity(), HomeActivity.class);
                guideFragment.getActivity().startActivity(jumpIntent);
                // Finishing the guide activity means back from HomeActivity does not return to the
                // guide.
                guideFragment.getActivity().finish();
            }else if(status == 1){
                guideFragment.dismissProgressDialog();
            }else{
                guideFragment.dismissProgressDialog();
                // On failure, clears the true value that the start click saved.
                AppPrefs.setBoolean("start.renterixServer", false);
            }
        }
    }
}
