/*
 * Wraps the JsonRpcClient from getInstance(). notify sets its default host, port and username, and
 * call sends to that default host. callWithParams and callChecked send to a host given on each
 * call. Only the username is kept here, as the fallback for per-call requests.
 */
package renterix.me.vms.lib.api;

import android.text.TextUtils;

import java.io.IOException;

import jsonrpc.api.client.ClientException;
import jsonrpc.api.client.JsonRpcClient;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.JsonCallApi;
import renterix.me.vms.lib.util.AppLogger;

public final class ConnectClient implements JsonCallApi {
	private String username;
	private JsonRpcClient rpcClient = JsonRpcClient.getInstance();

	@Override
	public final void notify(String host, int port, String username) {
		// Kept locally so that per-call requests with an empty username can reuse it; the same
		// name is also set on rpcClient for call().
		this.username = username;
		AppLogger.debug("ConnectClient setHost username" + username);
		rpcClient.setUsername(username);
		rpcClient.setHost(host, port);
	}

	@Override
	public final ObjectNode call(ObjectNode request)
			throws IOException, ClientException, ResponseException {
		return rpcClient.execute(request);
	}

	@Override
	public final ObjectNode callWithParams(ObjectNode request, String host,
			int port, String username) throws IOException, ClientException, ResponseException {
		AppLogger.debug("ConnectClient execute username" + username);
		// an empty username falls back to the one set with the host
		return rpcClient.executeOnHost(request, host, port,
				TextUtils.isEmpty(username) ? this.username : username);
	}

	/**
	 * Goes through rpcClient.ping instead of executeOnHost, and unlike callWithParams it does not
	 * declare ResponseException.
	 */
	@Override
	public final ObjectNode callChecked(ObjectNode request, String host,
			int port, String username) throws IOException, ClientException {
		AppLogger.debug("ConnectClient pingJsonrpc username" + username);
		return rpcClient.ping(request, host, port,
				TextUtils.isEmpty(username) ? this.username : username);
	}

}
