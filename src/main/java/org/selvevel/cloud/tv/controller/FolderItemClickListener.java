/*
 * Handles clicks on the path trail in fileAdapter by jumping back to the clicked folder. Clicking
 * the last entry, which is the current folder, does nothing. The entries after the clicked one are
 * kept in parentFiles, the trail is cut to end at it, and the channel list is cut the same way.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.selvevel.cloud.tv.domain.ChannelItem;

final class FolderItemClickListener
implements AdapterView.OnItemClickListener
{
	final ChannelBrowser browser;

	FolderItemClickListener(ChannelBrowser paramChannelBrowser)
	{
		this.browser = paramChannelBrowser;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		if (paramInt != this.browser.fileAdapter.getCount() - 1)
		{
			this.browser.navMode = 3;
			List localList1 = this.browser.fileAdapter.getItems();
			// For a trail of 5 entries and a click on index 1, parentFiles gets indices 2 to 4,
			// and the trail keeps indices 0 and 1.
			this.browser.parentFiles = localList1.subList(paramInt + 1, localList1.size());
			List localList2 = localList1.subList(0, paramInt + 1);
			this.browser.fileAdapter.setItems(localList2, true);
			// After the cut, position paramInt is the last entry of the trail, that is, the
			// clicked folder.
			FileItem localFileItem = (FileItem)this.browser.fileAdapter.getItem(paramInt);
			this.browser.channelTitle = localFileItem.file;
			this.browser.parseFormatVersion(localFileItem.path);
			this.browser.refreshList();
			List<ChannelItem> localList3 = this.browser.getChannelList();
			if (localList3 != null)
			{
				// Uses the old trail size as the end bound, so the channel list must have at least
				// as many entries as the trail had; otherwise subList throws.
				this.browser.extraChannels = localList3.subList(paramInt + 1, localList1.size());
				List<ChannelItem> localList4 = localList3.subList(0, paramInt + 1);
				this.browser.setChannelList(localList4);
			}
		}
	}
}
