/*
 * Finishes a library load for MediaLibraryController. It clears the loading state and, when
 * libraries arrived, drops the first one named "Personal Library" and gives the rest to the
 * adapter.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class MediaLibraryLoadCallback extends
		AsyncLoadTask<List<VidOnMeMode.MediaLibrary>> {

	final MediaLibraryController owner;

	MediaLibraryLoadCallback(MediaLibraryController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		// Loading is reset before the result is checked, so a null or empty result also allows a
		// new request.
		owner.loading = false;
		owner.dismissLoadingDialog();
		if (result != null && result.size() > 0) {
			owner.errorShown = false;
			for (int i = 0; i < result.size(); i++) {
				String libraryName = ((VidOnMeMode.MediaLibrary) result.get(i)).name;
				// Only the first match is removed. The break avoids stepping on through the
				// shifted list.
				if ("Personal Library".equals(libraryName)) {
					result.remove(i);
					break;
				}
			}
			owner.libraryAdapter.setItems(result, true);
			return;
		}
	}
}
