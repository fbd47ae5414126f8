/*
 * Sends a SelveVel$PackageVMSLog request to the default host set through setHost and returns the
 * parsed PackageLogModel. It returns null when the response is null, and errors from the call
 * propagate.
 */
package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.SelveVel$PackageVMSLog;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.LogApi;

public final class PackageLogApi extends BaseApiImpl implements LogApi {
	public PackageLogApi(final Context context) {
		super(context);
	}

	/**
	 * Takes no arguments, so the target is whatever host and username ConnectClient.notify last
	 * gave rpcClient.
	 */
	@Override
	public final VidOnMeMode.PackageLogModel getPackageLog()
			throws IOException, ClientException, ResponseException {
		VidOnMeMode.PackageLogModel model = null;
		SelveVel$PackageVMSLog o = new SelveVel$PackageVMSLog();
		ObjectNode request = o.getRequest();
		ObjectNode response = connectClient.call(request);
		if (response == null) {
			return model;
		}
		o.setResponse(response);
		model = o.getResult();
		return model;
	}
}
