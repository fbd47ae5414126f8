package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.SelveVel$GetServerInfo;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.ClientException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.ServerInfoApi;

/**
 * What a server at a given address says about itself; used before it becomes the current server.
 */
public final class SessionApi extends BaseApiImpl implements ServerInfoApi {
	public SessionApi(final Context context) {
		super(context);
	}

	@Override
	public final String getServerName(String host, int port) throws IOException, ClientException {
		VidOnMeMode.ServerInfoV2 info = getServerInfo(host, port, null);
		return info == null ? null : info.name;
	}

	/**
	 * The server's uuid, which the SSDP announcement also carries.
	 */
	@Override
	public final String getServerToken(String host, int port, String username)
			throws IOException, ClientException {
		return getServerKey(host, port, username);
	}

	@Override
	public final String getServerKey(String host, int port, String username)
			throws IOException, ClientException {
		VidOnMeMode.ServerInfoV2 info = getServerInfo(host, port, username);
		return info == null ? null : info.uuid;
	}

	/**
	 * Asks the server at host and port with a short wait, as the given user (null: the user of
	 * the last setHost). Returns null when no response arrives; an error reply is a
	 * ClientException.
	 */
	@Override
	public final VidOnMeMode.ServerInfoV2 getServerInfo(String host, int port, String username)
			throws IOException, ClientException {
		SelveVel$GetServerInfo o = new SelveVel$GetServerInfo();
		ObjectNode response = connectClient.callChecked(o.getRequest(), host, port, username);
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResult();
	}
}
