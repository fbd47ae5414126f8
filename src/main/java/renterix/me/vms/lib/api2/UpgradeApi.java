/*
 * Three upgrade-status queries keyed by the same path and int pair: two yes or no checks and a
 * full UpgradeState. UpgradeCallback mirrors each with matching result types.
 */
package renterix.me.vms.lib.api2;

import java.io.IOException;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

public abstract interface UpgradeApi extends BaseApi {
	boolean isUpgradable(String path, int name) throws IOException, ApiException,
			ResponseException;

	boolean isUpgrading(String path, int name) throws IOException, ApiException,
			ResponseException;

	VidOnMeMode.UpgradeState getUpgradeState(String path, int name)
			throws IOException, ApiException, ResponseException;
}
