package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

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
    	// Cleared first so an empty or failed load still allows the next request.
    	owner.loading = false;
    	owner.dismissLoading();
		if (result != null) {
			// totalCount takes result.end and pageSize takes result.total, even when items come
			// back empty.
			owner.totalCount = result.end;
			owner.pageSize = result.total;			
		}
		if (result == null || owner.pageSize == 0 || owner.totalCount == 0 || result.items == null || result.items.size() == 0) {
			owner.showMessage(2131165443);
		} else {
			if (result != null && result.items != null && result.items.size() > 0) {
				owner.failed = false;
				List<VideoModel.CompositeVideo> list = owner.getVideos();
				if (owner.adapter != null && list != null && list.size() > 0) {
					// 去除最后一个元素
					list.remove(list.get(list.size() - 1));
				}
				owner.adapter.appendItems(result.items, false);
				int index = result.start;
				List<VideoModel.CompositeVideo> loadedList = owner.getVideos();
				// Done when the list size equals result.total or too few remain: end 40, start 20,
				// threshold 25 gives 20 < 25.
				if ((loadedList != null && loadedList.size() == owner.pageSize) || owner.totalCount - index < owner.threshold) {	
					// 已全部加载
					owner.loadedAll = true;
					owner.adapter.notifyDataSetChanged();
				} else {
					// 还有更多数据
					owner.loadedAll = false;
					owner.adapter.notifyDataSetChanged();
				}
			}
		}
    }
}
