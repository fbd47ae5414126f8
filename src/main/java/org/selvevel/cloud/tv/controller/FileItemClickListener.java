/*
 * Handles clicks in the channel list. A directory other than ".." opens that folder. ".." goes up
 * one level: it pops the last entry of both the path trail in fileAdapter and the channel list,
 * and then refreshes. A file asks serviceClient for a play target, and ItemPlayCallback starts
 * passthrough with it.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.selvevel.cloud.tv.domain.ChannelItem;

final class FileItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ChannelBrowser browser;

  FileItemClickListener(ChannelBrowser paramChannelBrowser)
  {
    this.browser = paramChannelBrowser;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The clicked position indexes channelAdapter's items, which include the ".." entry
    // ListLoadCallback puts at index 0.
    FileItem localFileItem2 = (FileItem)this.browser.channelAdapter.getItems().get(paramInt);
    if (localFileItem2.isDirectory)
      if (!localFileItem2.label.equals("..")) {
    	  // Sets navigation mode 1 for going into a folder; going up sets 2 and
    	  // FolderItemClickListener sets 3.
    	  this.browser.navMode = 1;
          this.browser.openFolder(paramInt);
      } else{
    	  // 返回上一级目录
    	  this.browser.navMode = 2;
    	  // The trail must hold at least two entries. For a trail [root, A, B], A becomes the
    	  // title, B becomes currentFile and is removed, and the trail becomes [root, A].
    	  List localList1 = this.browser.fileAdapter.getItems();
    	  FileItem localFileItem1 = (FileItem)localList1.get(-2 + this.browser.fileAdapter.getCount());
          this.browser.channelTitle = localFileItem1.file;
          this.browser.parseFormatVersion(localFileItem1.path);
          this.browser.currentFile = ((FileItem)localList1.get(-1 + this.browser.fileAdapter.getCount()));
          localList1.remove(this.browser.currentFile);
          this.browser.fileAdapter.setItems(localList1, true);
          // The channel list, when present, is popped in step with the trail, and its removed last
          // entry is kept as currentChannel.
          List<ChannelItem> localList2 = this.browser.getChannelList();
          if (localList2 != null)
          {
            this.browser.currentChannel = ((ChannelItem)localList2.get(-1 + localList2.size()));
            localList2.remove(this.browser.currentChannel);
          }
          this.browser.refreshList();
      }else {
      // A non-directory item is looked up by its file value, and the result arrives in
      // ItemPlayCallback.
      this.browser.serviceClient.onText(new ItemPlayCallback(this, localFileItem2), localFileItem2.file);
    }
  }
}
