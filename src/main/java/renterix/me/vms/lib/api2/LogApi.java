/*
 * Fetches a PackageLogModel without arguments, the type PlaybackCallback.onPackageLog carries.
 */
package renterix.me.vms.lib.api2;

import java.io.IOException;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

public abstract interface LogApi extends BaseApi {
	VidOnMeMode.PackageLogModel getPackageLog() throws IOException, ApiException,
			ResponseException;
}
