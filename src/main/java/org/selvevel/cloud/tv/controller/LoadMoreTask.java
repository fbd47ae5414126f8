/*
 * Handles one finished page of videos for RecentVideosController and writes page bounds and paging
 * flags straight into its package-visible fields. A missing or empty page shows a network message;
 * otherwise the items are appended, and paused is set when no further page should be asked for.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import org.selvevel.cloud.tv.R;

/**
 * 加载更多视频
 */
final class LoadMoreTask extends AsyncLoadTask<VideoListResult> {
	final RecentVideosController owner;
    LoadMoreTask(RecentVideosController owner) {
    	this.owner =owner; 
    }

    @Override
    public final void run() {
    	// Cleared first, on success and failure alike.
    	owner.loading = false;
    	owner.dismissLoadingDialog();
		if (result != null) {
			// firstVisibleIndex takes result.end and scrollOffset takes result.total, even when
			// items come back empty. onGridScrolled reads both to ask for the next page.
			owner.firstVisibleIndex = result.end;
			owner.scrollOffset = result.total;
		}
		if (result == null || owner.scrollOffset == 0 || owner.firstVisibleIndex == 0 || result.items == null || result.items.size() == 0) {
			owner.showMessage(R.string.mediasource_no_internet);
		} else {
			if (result != null && result.items != null && result.items.size() > 0) {
				owner.errorShown = false;
				owner.adapter.addData(result.items, false);
				int index = result.start;
				List<VideoModel.CompositeVideo> loadedList = owner.getVideos();
				// Paused when all total items are loaded or the page spans fewer than threshold
				// items: start 40, end 50, threshold 20 gives 10 < 20, so no further page is asked
				// for.
				if ((loadedList != null && loadedList.size() == owner.scrollOffset) || owner.firstVisibleIndex - index < owner.threshold) {	
					// 已全部加载
					owner.paused = true;
					owner.adapter.notifyDataSetChanged();
				} else {
					// 还有更多数据
					owner.paused = false;
					owner.adapter.notifyDataSetChanged();
				}
			}
		}
    }
}
