/*
 * Load callback that always hides the progress bar and, for a non-empty result, stores the
 * playlists on the dialog and fills the pager; a null or empty result leaves both unchanged.
 */
package org.selvevel.cloud.tv.ui.dialog;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class PlaylistLoadCallback extends
		AsyncLoadTask<List<VidOnMeMode.Playlist>> {

	final PlaylistController controller;

	PlaylistLoadCallback(PlaylistController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.dismissLoadingDialog();
		if (result != null && result.size() > 0) {
			controller.dialog.playlist = result;
			controller.dialog.pager.setData(result);
			controller.dialog.pager.populateItems();
		}
	}
}
