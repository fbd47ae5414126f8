/*
 * Handles the reply to one TV show list load by appending the page to the owner's adapter or
 * showing the no-data message. It clears the loading state, copies paging numbers from the result
 * into the owner, decides whether every item is loaded and, after the first page only, posts
 * refresh.foucs.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.result.TvShowListResult;
import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.event.MiscUtils;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import org.selvevel.cloud.tv.R;

final class TvShowListCallback extends
		AsyncLoadTask<TvShowListResult> {

	final TvShowListController owner;


	TvShowListCallback(TvShowListController param1) {
		this.owner = param1;
	}

	@Override
	public final void run() {
		this.owner.loading = false;
		this.owner.hideStatus();
		this.owner.dismissLoadingDialog();

		if (this.result != null) {
			// totalCount takes the result's end and pageSize its total; a null result keeps the
			// previous values.
			this.owner.totalCount = ((TvShowListResult) this.result).end;
			this.owner.pageSize = ((TvShowListResult) this.result).total;
		}

		// A zero count, a null result or an empty item list goes to the error branch, which shows
		// the same no-data strings whether or not queryArgs is empty.
		if (this.owner.pageSize != 0 && this.owner.totalCount != 0 && this.result != null
	    && ((TvShowListResult)result).items != null
	    && ((TvShowListResult)result).items.size() != 0){
			if (this.result != null && ((TvShowListResult) this.result).items != null
					&& ((TvShowListResult) this.result).items.size() > 0) {

				boolean flag;

				// flag is true when the adapter held nothing before this page, so this is the
				// first page.
				if (this.owner.tvShowAdapter.getItems() != null
						&& this.owner.tvShowAdapter.getItems().size() != 0) {
					flag = false;
				} else {
					flag = true;
				}
				this.owner.errorShown = false;

				List<VideoModel.TVShowDetail> list;
				int k;

				this.owner.tvShowAdapter.addData(((TvShowListResult) this.result).items, false);

				k = ((TvShowListResult)this.result).start;

				list = owner.getTvShows();
				// && binds tighter than ||: loading is done when the list size equals pageSize, or
				// when totalCount minus this page's start is below threshold, e.g. end 40, start
				// 20, threshold 30 gives 20 < 30.
				if (list != null && list.size() == owner.pageSize || owner.totalCount - k  < owner.threshold){
					owner.allLoaded = true;
					owner.tvShowAdapter.notifyDataSetChanged();
				}else{
					owner.allLoaded = false;
					owner.tvShowAdapter.notifyDataSetChanged();
				}



				// Posted only for the first page, after the adapter has been notified.
				if (flag) {
					MiscUtils.postEvent("refresh.foucs", null);
				}
			}
		} else {
			if (this.owner.queryArgs.size() == 0) {
				this.owner.showError(R.string.no_data_title_tvshow, R.string.visit_web_to_add_media_resources_tvshow);
			}else
				this.owner.showError(R.string.no_data_title_tvshow, R.string.visit_web_to_add_media_resources_tvshow);

		}
	}
}
