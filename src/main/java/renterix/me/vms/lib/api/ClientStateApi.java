/*
 * Reads and sets a client's state on a server named per call. Each method builds a SelveVel
 * request, sends it to the given host and port through ConnectClient.callWithParams, and parses
 * the result back out of the same request object.
 */
package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.SelveVel$GetClientState;
import jsonrpc.api.call.SelveVel$SetClientState;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.ClientApi;

public final class ClientStateApi extends BaseApiImpl implements ClientApi {
	public ClientStateApi(final Context context) {
		super(context);
	}

	@Override
	public final VidOnMeMode.ClientState getClientState(String clientId, String host, int port)
			throws IOException, ClientException, ResponseException {
		// The username is null, so the call goes out under the username stored by the last
		// setHost. A null response gives null.
		VidOnMeMode.ClientState response = null;
		SelveVel$GetClientState o = new SelveVel$GetClientState(clientId);
		ObjectNode request = o.getRequest();
		ObjectNode responseData = connectClient.callWithParams(request,
				host, port, null);
		if (responseData != null) {
			o.setResponse(responseData);
			response = o.getResult();
		}
		return response;
	}

	@Override
	public final boolean checkClient(String clientId, String clientName,
			String host, int port) throws IOException, ClientException, ResponseException {
		// Unlike getClientState, this call always goes out as "guest", whatever username setHost
		// stored. A null response gives false rather than an exception.
		SelveVel$SetClientState o = new SelveVel$SetClientState(
				clientId, clientName);
		ObjectNode request = o.getRequest();
		ObjectNode response = connectClient.callWithParams(request, host, port,
				"guest");
		boolean state = false;
		if (response == null) {
			return state;
		}
		o.setResponse(response);
		state = o.getResult();
		return state;
	}

}
