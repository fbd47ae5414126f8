/*
 * Result task for the channel list request. It clears the owner's loading state, then either adds
 * the items to the owner's adapter and posts a focus-refresh event, or shows the empty view when
 * the result is null or has no items.
 */
package org.selvevel.cloud.tv.controller;

import jsonrpc.api.result.FileListResult;

import org.selvevel.cloud.tv.event.MiscUtils;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class ChannelListCallback extends AsyncLoadTask<FileListResult> {

	final FileBrowserController owner;

	ChannelListCallback(FileBrowserController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loading = false;
		owner.dismissLoadingDialog();

		if (result != null) {
			if (result.items == null || result.items.size() == 0) {
				// empty data;
				owner.showEmptyView();
			} else {
				owner.errorShown = false;
				owner.channelAdapter.addData(result.items, true);

				MiscUtils.postEvent("refresh.foucs", null);
			}

		} else {
			owner.showEmptyView();
		}
	}

}
