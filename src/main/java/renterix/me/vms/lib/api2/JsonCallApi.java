/*
 * Raw JSON calls on Jackson ObjectNode; unlike the other api2 interfaces it does not extend
 * BaseApi, so callWithParams, notify and callChecked receive path, id and clientId per call.
 */
package renterix.me.vms.lib.api2;

import java.io.IOException;

import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

public interface JsonCallApi {
		ObjectNode call(ObjectNode input) throws IOException, ApiException, ResponseException;

		ObjectNode callWithParams(ObjectNode input, String path, int id, String clientId)
				throws IOException, ApiException, ResponseException;

		void notify(String path, int id, String clientId);

		/**
		 * Declares only IOException and ApiException, unlike call and callWithParams.
		 */
		ObjectNode callChecked(ObjectNode input, String path, int id, String clientId)
				throws IOException, ApiException;
}
