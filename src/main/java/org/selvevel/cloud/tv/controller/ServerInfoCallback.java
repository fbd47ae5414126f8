package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import cn.goland.newssdp.NewSsdp;
import cn.goland.newssdp.NewSsdp.SStateInfo;

import jsonrpc.api.call.model.VidOnMeMode.ServerInfoV2;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.UpdateServerFragment;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * Handles the server-info reply for a host and port typed in by hand. In mode 0 the server is
 * opened at once; in any other mode its protocol is checked first.
 */
final class ServerInfoCallback extends AsyncLoadTask<ServerInfoV2> {

	final ServerAddressFragment controller;
	final String host;
	final int port;

	ServerInfoCallback(ServerAddressFragment controller, String host, int port) {
		this.controller = controller;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		// The connecting state is cleared before either branch, so a null reply and a real one
		// both end the attempt.
		controller.dismissDialog();

		if (result == null) {
			controller.dismissDialog();
			controller.showMessage(R.string.connect_server_fail);
		    VDMLog.log(0,"connect server fail value is null");
		} else {

			String name = result.name;
			String devId = result.uuid;
			String type = result.type;
			String protocal = result.protocol;

			// uuid may be absent, so it is trimmed only when present. The trimmed value goes into
			// both the MediaSource and the SStateInfo.
			if (devId != null) {
				devId = devId.trim();
			}

			String vtcport = result.vtxPort;
			String tcpport = result.tcpPort;
			MediaSource value = new MediaSource(name,
					host, port, type, "SelveVel", devId,
					result.version, protocal,vtcport,tcpport,null);
			switch (controller.state2) {
			case 0:
				SStateInfo info = new SStateInfo();
				info.device_uuid_ = devId;
				info.device_name_ = name;
				info.service_type_ = type;
				info.service_hostip_ = host;
				// SStateInfo holds the port as text, so 8080 becomes "8080".
				info.service_hostport_ = port + "";
				info.service_protocol_ = protocal;
				info.service_version_ = result.version;
				info.service_vtxport =vtcport;
				info.service_tcpport = tcpport;
				// The current server is recorded before openServer runs.
				NewSsdp.setCurrentServer(info);
				controller.openServer(value);
				break;
			default:
				controller.dismissDialog();

				int code = controller.checkProtocol(value);

				// Code 2 from checkProtocol opens the update screen for this host and port. Code 1
				// does nothing more. Any other code makes this the current server and returns it
				// to the caller with result 1.
				if (code == 2) {
					// update server;
					Intent i = new Intent(controller.activity,
							FragmentManagerActivity.class);
					i.putExtra("fragment_name",
							UpdateServerFragment.class.getName());
					i.putExtra("type.extra", 1);
					i.putExtra("host", value.getHost());
					i.putExtra("port", value.getPort());
					controller.activity.startActivity(i);
				} else if (code != 1) {
					SStateInfo info1 = new SStateInfo();
					info1.device_uuid_ = devId;
					info1.device_name_ = name;
					info1.service_type_ = type;
					info1.service_hostip_ = host;
					info1.service_hostport_ = port + "";
					info1.service_protocol_ = protocal;
					info1.service_version_ = result.version;
					info1.service_vtxport =vtcport;
					info1.service_tcpport = tcpport;
					NewSsdp.setCurrentServer(info1);

					Intent data = new Intent();
					data.putExtra("extra.server", value);
					controller.activity.setResult(1, data);
					controller.activity.finish();
				}
				break;
			}
		}
	}

}
