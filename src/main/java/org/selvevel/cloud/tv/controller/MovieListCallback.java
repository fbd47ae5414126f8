/*
 * Handles each movie list page for the grid. It clears the loading state, records the page end and
 * the total, adds the items to the adapter, and decides whether scrolling may load more.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.MovieListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MiscUtils;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class MovieListCallback extends AsyncLoadTask<MovieListResult> {
  final MovieGridFragment fragment;

  MovieListCallback(MovieGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // Clearing loading first means a failed or empty page still allows the next request.
    fragment.loading = false;
    fragment.hideStatus();
    fragment.dismissLoadingDialog();
    if(result != null){
      // firstVisibleIndex becomes the end of this page and scrollOffset the server total. A null
      // result keeps the earlier values.
      fragment.firstVisibleIndex = result.end;
      fragment.scrollOffset = result.total;
    }
    // A total of zero, an end of zero, or missing or empty items shows the reload error.
    if ((fragment.scrollOffset == 0)||(fragment.firstVisibleIndex ==0)||(result == null)||(result.items == null)|| (result.items.size() == 0)) {
      if (fragment.requestArgs.size() == 0) {
        fragment.showError(R.string.error_reload_data, R.string.please_check_vms_server);
      } else {
        fragment.showError(R.string.error_reload_data, R.string.please_check_vms_server);
      }
    } else {
      if (result != null && result.items != null && result.items.size() > 0) {
        boolean flag = (fragment.adapter.getItems() == null || fragment.adapter.getItems().size() == 0);
        fragment.errorShown = false;
        fragment.getMovies();
        fragment.adapter.addData(result.items, false);
        int count = result.start;
        List<VideoModel.MovieDetail> movies = fragment.getMovies();
        // Paging pauses when every item is loaded or this page returned fewer than threshold
        // items. Example: threshold 20, start 40 and end 55 give 15, so it pauses.
        if (movies != null && movies.size() == fragment.scrollOffset) {
          fragment.paused = true;
          fragment.adapter.notifyDataSetChanged();
        } else if (fragment.firstVisibleIndex - count < fragment.threshold) {
          fragment.paused = true;
          fragment.adapter.notifyDataSetChanged();
        } else {
          fragment.paused = false;
          fragment.adapter.notifyDataSetChanged();
        }
        // Posts a focus refresh only when this page went into an empty adapter.
        if (flag) {
          MiscUtils.postEvent("refresh.foucs", null);
        }
      }
    }
  }
}
