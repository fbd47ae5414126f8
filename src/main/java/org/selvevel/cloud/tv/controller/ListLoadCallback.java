/*
 * Fills channelAdapter when a folder listing arrives. It first clears the fetching flag and closes
 * the loading dialog. An empty or missing listing becomes an empty list with a message shown. The
 * first directory labelled "Search" is dropped, and a ".." entry is added unless the channel is at
 * the root.
 */
package org.selvevel.cloud.tv.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;
import jsonrpc.api.result.FileListResult;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class ListLoadCallback extends AsyncLoadTask<FileListResult> {
    final ChannelBrowser browser;

    ListLoadCallback(ChannelBrowser paramChannelBrowser) {
        this.browser = paramChannelBrowser;
    }

    @Override
    public final void run() {
        // Cleared before anything else, so ReloadDialogCallback will not reconnect once the
        // listing has arrived.
        this.browser.fetching = false;
        this.browser.dismissLoadingDialog();
        if (this.browser.channelAdapter != null) {
            List<FileItem> localList;
            FileItem fileItem1;

            // A null result, a null item list and an empty item list are all treated the same way.
            if ((result == null) ||
            		((FileListResult) result).items == null ||
            		((FileListResult) result).items.size() == 0) {
                localList = new ArrayList<FileItem>();
                this.browser.showMessage(R.string.selvevel_app_name);
            } else {
                localList = ((FileListResult) result).items;
                // 去掉搜索目录
                fileItem1 = null;
                Iterator<FileItem> localIterator = localList.iterator();
                while (localIterator.hasNext())
                {
                  FileItem fileItem2 = localIterator.next();
                  // Only the first directory labelled "Search" is removed; a file with that label
                  // is kept.
                  if ((fileItem2.isDirectory) && (("Search".equals(fileItem2.label))))
                  {
                    fileItem1 = fileItem2;
                    break;
                  }
                }
                localList.remove(fileItem1);
            }

            // An empty channel name or "/" counts as the root, so no ".." entry is added there. In
            // other folders the ".." entry always goes at index 0.
            if (!this.browser.channelName.equals("") && !this.browser.channelName.equals("/")) {
            	localList.add(0, new FileItem("..", "", "", ""));
            }
            this.browser.channelAdapter.setItems(localList, true);
        }
    }
}
