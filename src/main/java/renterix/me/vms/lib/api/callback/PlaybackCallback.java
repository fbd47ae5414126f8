/*
 * Single hook delivering a PackageLogModel task, the type LogApi.getPackageLog returns.
 */
package renterix.me.vms.lib.api.callback;

import jsonrpc.api.call.model.VidOnMeMode;

public interface PlaybackCallback extends BaseCallback {
	void onPackageLog(AsyncLoadTask<VidOnMeMode.PackageLogModel> task);
}
