/*
 * Handles one page reply for MovieListController.loadMovies. It clears the loading state, records
 * the reply's end and total as firstVisibleIndex and scrollOffset, and appends a non-empty page to
 * the grid. It sets paused when no further page should be requested, and posts "refresh.foucs"
 * when the first page lands in an empty grid. A null or empty reply, or a zero end or total, shows
 * the disconnected error.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.CompositeVideo;
import jsonrpc.api.result.VideoListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MiscUtils;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class MovieLoadTask extends AsyncLoadTask<VideoListResult> {
	final MovieListController owner;

	MovieLoadTask(MovieListController controller) {
		super();
		owner = controller;
	}
	public void run() {
		owner.loading = false;
		owner.hideStatus();
		owner.dismissLoadingDialog();
		 if (result != null) {
			 // end becomes the start of the next request. total is compared against it in
			 // onGridScrolled.
			 owner.firstVisibleIndex = ((VideoListResult) result).end;
			 owner.scrollOffset = ((VideoListResult) result).total; 
		 }
		// A null result leaves the previous indexes in place, but this check still fails and the
		// error is shown.
		if(owner.scrollOffset != 0 && owner.firstVisibleIndex != 0 && result != null && !(((VideoListResult) result).items == null || ((VideoListResult) result).items.size() == 0)){				
			if (result != null && ((VideoListResult) result).items != null) {
				if (((VideoListResult) result).items.size() > 0) {
					boolean refreshFoucs = false;
					// True only when the grid was empty before this page arrived.
					refreshFoucs = ((owner.movieGrid.getItems() == null || owner.movieGrid.getItems().size() == 0))?true:false;		
					owner.errorShown = false;
					owner.getMovies();
					owner.movieGrid.addData(
							((VideoListResult) result).items, false);
					int index = ((VideoListResult) result).start;
					List<CompositeVideo> movies = owner.getMovies();
					// Paging stops once every item is loaded or a page comes back shorter than
					// threshold. Example: with a threshold of 20, start 40 and end 55 give 15, so
					// paging is paused.
					if ((movies != null && movies.size() == owner.scrollOffset)
							||(owner.firstVisibleIndex - index) < owner.threshold) {// 不能再加载更多的数据
						owner.paused = true;
						owner.movieGrid.notifyDataSetChanged();
					} else {
						owner.paused = false;
						owner.movieGrid.notifyDataSetChanged();
					}	
					if(refreshFoucs == true){
						MiscUtils.postEvent("refresh.foucs", null);
					}
				}
			}
		}
		else{
			if(owner.sortBundle.size() == 0){								
                owner.showError(R.string.err_internet_disconnected, R.string.msg_onerror_tips);
			}else{		
	    		owner.showError(R.string.err_internet_disconnected, R.string.msg_onerror_tips);
			}	
		}	
	}
}
