/*
 * Callback for ChannelListController.loadChannels. It clears the fetching flag and the loading
 * dialog, then appends the returned items to the adapter without the first directory labelled
 * "Search". A null or empty reply shows a no-result message instead.
 */
package org.selvevel.cloud.tv.controller;

import java.util.Iterator;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel;
import jsonrpc.api.result.FileListResult;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class ChannelLoadTask extends AsyncLoadTask<FileListResult> {
	final ChannelListController owner;

	ChannelLoadTask(ChannelListController controller) {
		super();
		owner = controller;
	}
	public void run() {
		// Cleared first, so a new load may start even after a failed one.
		owner.fetching = false;
		owner.dismissLoadingDialog();
		if(this.result != null){
			// An empty item list is treated like a null result.
			if(((FileListResult)result).items != null && ((FileListResult)result).items.size() != 0){
				owner.errorShown = false;
				List<ChannelsModel.FileItem> temp = ((FileListResult)result).items;
				Iterator<ChannelsModel.FileItem> iterator = temp.iterator();
				ChannelsModel.FileItem searchItem = null;
				// the first "Search" folder is left out of the list
				while (iterator.hasNext()) {
					ChannelsModel.FileItem item = iterator.next();
					if (item.isDirectory && "Search".equals(item.label)) {
						searchItem = item;
						break;
					}
				}
				if (searchItem != null) {
					// temp is result.items itself, so the Search entry is removed from the
					// result's own list.
					temp.remove(searchItem);
				}

				owner.channelAdapter.addData(temp, true);
			}else{
				owner.showMessage(R.string.msg_video_no_result);
			}
		}else{
			owner.showMessage(R.string.msg_video_no_result);
		}
	}
}
