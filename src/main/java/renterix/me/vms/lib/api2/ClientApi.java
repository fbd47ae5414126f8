/*
 * Client queries after setHost: getClientState returns a full ClientState, checkClient only a
 * boolean; both take a path, two strings and an int.
 */
package renterix.me.vms.lib.api2;

import java.io.IOException;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

public interface ClientApi extends BaseApi {
	VidOnMeMode.ClientState getClientState(String path, String clientId,
			int id) throws IOException, ApiException, ResponseException;

	boolean checkClient(String path, String value1, String value2, int id)
			throws IOException, ApiException, ResponseException;
}
