/*
 * Single hook delivering a MediaLibrary list with a path, like LibraryCallback.onMediaLibraries.
 */
package renterix.me.vms.lib.api.callback;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

public interface LibraryListCallback extends BaseCallback {
	void onLibraries(AsyncLoadTask<List<VidOnMeMode.MediaLibrary>> task, String path);
}
