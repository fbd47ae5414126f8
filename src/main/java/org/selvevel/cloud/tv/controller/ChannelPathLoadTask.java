/*
 * Callback for a clicked non-folder channel. It passes the item's label and the returned string to
 * owner.startPassthrough, or shows a no-result message when the string is null.
 */
package org.selvevel.cloud.tv.controller;

import jsonrpc.api.call.model.ChannelsModel;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class ChannelPathLoadTask extends AsyncLoadTask<String> {
	final ChannelListController owner;

	/**
	 * The clicked item is kept so its label is still available when the reply arrives.
	 */
	final ChannelsModel.FileItem channelItem;

	ChannelPathLoadTask(ChannelListController controller, ChannelsModel.FileItem item) {
		super();
		owner = controller;
		channelItem = item;
	}

	public void run() {
		if (result != null) {
			owner.startPassthrough(channelItem.label, result);
		} else {
			owner.showMessage(R.string.msg_video_no_result);
		}
	}
}
