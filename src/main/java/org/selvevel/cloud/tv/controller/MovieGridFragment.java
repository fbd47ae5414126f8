/*
 * Pages the movie library into a zooming grid. loadPage asks the shared request manager for the
 * slice from firstIndex to firstIndex plus threshold, using the current sort and filter.
 * MovieListCallback adds each slice to the adapter and updates firstVisibleIndex and scrollOffset.
 * onGridScrolled then requests the next slice once the last position is reached. Sort, filter,
 * refresh and reset events from the app reload the grid, some clearing the adapter first. The
 * loading flag keeps one request in flight, and reloadLoader drops a pending request by replacing
 * the shared request manager.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.MovieListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.ui.adapter.GridItemHolder;
import org.selvevel.cloud.tv.ui.adapter.MovieDetailAdapter;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.MovieCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

public final class MovieGridFragment extends GridBaseController
    implements EventListener {
  /**
   * Created by initAdapter, which must run before bindViews3 attaches the adapter to the grid.
   */
  protected MovieDetailAdapter adapter;

  /**
   * The latest sort and filter settings from events. It is null until the first such event, and
   * while it is null loadPage uses sort 1 and order 0.
   */
  public Bundle filterBundle = null;
  /**
   * Filter arguments sent with every list request, rebuilt by buildFilterArgs whenever the filter
   * changes.
   */
  public Bundle requestArgs = new Bundle();

  AsyncLoadTask<MovieListResult> movieCallback;
  private MovieCallback requestManager;

  public MovieGridFragment(FragmentActivity activity, Handler handler) {
    super(activity, handler);
    movieCallback = new MovieListCallback(this);
    requestManager = VmsRequests.getInstance(this.activity.getApplication(), this);
  }

  public final void initAdapter() {
    // Registers this grid for app-wide events, which onEvent receives.
    VMTVApp.getInstance().addEventListener(this);
    adapter = new MovieDetailAdapter(activity);
  }

  @Override
  public final void bindViews3(View view) {
    super.bindViews3(view);
    adapter.setGridView(gridView);
    gridView.setAdapter(adapter);
    gridView.setType(ItemZoomGridView.TYPE_0);
    gridView.setOnItemClickListener(new MovieGridItemClickListener(this));
  }

  @Override
  public void activate() {
    super.activate();
    if (requestManager != null)
      requestManager.setListener(this);
  }

  @Override
  public void deactivate() {
    super.deactivate();
  }

  // --- Callback methods ---

  @Override
  public void onRequestError(Exception e, String method) {
    // Only a failed list request clears loading, which lets later pages be requested. API and
    // JSON-RPC errors show progress, and I/O errors show the reload message. The focus refresh
    // event is posted for every failure, whatever the method.
    if ("getVmsMovies".equals(method)) {
      loading = false;
      dismissLoadingDialog();
      if (e instanceof ApiException) {
        showProgress();
      } else if (e instanceof jsonrpc.api.exception.JsonRpcException) {
        showProgress();
      } else if (e instanceof IOException) {
        showError(R.string.error_reload_data, R.string.please_check_vms_server);
      }
    }
    MiscUtils.postEvent("refresh_foucs_by_exception", null);
  }

  @Override
  public final void onEvent(Event event) {
    // A sort or filter change rebuilds the args from the new bundle and reloads into an empty
    // adapter from the reset position, dropping a pending request first.
    if ("movie_sort_type".equals(event.getName()) || "movie_filter_type".equals(event.getName())) {
      filterBundle = (Bundle) event.getData();
      requestArgs = buildFilterArgs();
      resetPosition();
      adapter.clearItems();
      reloadLoader();
      // loadPage needs loading to be false, and reloadLoader ensures this when a request was
      // pending.
      loadPage(firstVisibleIndex, filterBundle, requestArgs);
    } else if ("refresh.movie.data".equals(event.getName())) {
      // The adapter is not cleared here, so the returned slice is added to the items already
      // shown.
      resetPosition();
      loadPage(firstVisibleIndex, filterBundle, requestArgs);
    } else if ("reset.filter.movie".equals(event.getName())) {
      resetPosition();
      adapter.clearItems();
      reloadLoader();
      filterBundle = new MediaFilterPrefs().getMovieFilterBundle();
      requestArgs = buildFilterArgs();
      // Reset reads the stored filter preferences and always starts from index 0.
      loadPage(0, filterBundle, requestArgs);
    } else if ("refresh.all.data".equals(event.getName())) {
      ((MediaActivity)activity).restoreFocus();
      resetPosition();
      adapter.clearItems();
      reloadLoader();
      filterBundle = new MediaFilterPrefs().getMovieFilterBundle();
      requestArgs = buildFilterArgs();
      handler.postDelayed(new ReloadRunnable(this), 1000L);
    }
  }

  // --- Discrete logic methods ---

  public final void loadPage(int firstIndex, Bundle filter, Bundle params) {
    // A call made while a request is in flight is dropped, not queued.
    if (!loading) {
      int libraryId = VMTVApp.getInstance().getLibraryId();
      // Only the first page shows the loading view, and later pages load without it.
      if (firstIndex == 0) {
        showLoading();
      }
      loading = true;
      hideStatus();

      int sort_key, orderby_key;
      if (filter != null && params != null) {
        sort_key = filter.getInt("sort.key", -1);
        orderby_key = filter.getInt("orderby.key", -1);
        // Missing keys default to sort 1 and order 0, the same values used when there is no
        // filter. Example: a bundle with only orderby.key set to 2 sends sort 1 and order 2.
        sort_key = sort_key == -1 ? 1 : sort_key;
        orderby_key = orderby_key == -1 ? 0 : orderby_key;
        // The end index is firstIndex plus threshold, so 40 with threshold 20 asks for 40 to 60.
        // params is only checked for null, and the field requestArgs is what gets sent.
        requestManager.getVmsMovies(movieCallback, libraryId, sort_key, orderby_key, firstIndex, firstIndex
            + threshold, requestArgs, 0);
      } else {
        requestManager.getVmsMovies(movieCallback, libraryId, 1, 0, firstIndex, firstIndex + threshold, requestArgs, 0);
      }
    }
  }

  public final List<VideoModel.MovieDetail> getMovies() {
    return adapter != null ? adapter.getItems() : null;
  }

  public final void clearMovies() {
    if (adapter != null)
      adapter.clearItems();
  }

  /**
   * Acts only while a request is pending. It clears the shared instance's listener, cancels it and
   * discards it, then builds a new instance bound to this grid.
   */
  public final void reloadLoader() {
    if (loading) {
      loading = false;

      if (VmsRequests.instance != null) {
        VmsRequests.instance.setListener(null);
        VmsRequests.instance.cancel();
        VmsRequests.instance = null;
      }

      requestManager = VmsRequests.getInstance(activity.getApplicationContext(), this);
      requestManager.setListener(this);
    }
  }

  public final Bundle buildFilterArgs() {
    Bundle params = new Bundle();

    // Reads filterBundle, so that field must be set before this is called; each call in onEvent
    // assigns it first.
    String watch_key = filterBundle.getString("watch.key");
    String year_key = filterBundle.getString("year.key");
    String genre_key = filterBundle.getString("genre.key");
    String county_key = filterBundle.getString("county.key");
    
    final String resStr = activity.getResources().getString(R.string.filter_all);

    // Year, genre and country are sent only when they are set and differ from the localized all
    // label. The watch option is sent whenever it is non-empty.
    if (!TextUtils.isEmpty(year_key) && !resStr.equals(year_key)) {
        params.putString("year", year_key);
    }

    if (!TextUtils.isEmpty(genre_key) && !resStr.equals(genre_key)) {
        params.putString("genre", genre_key);
    }

    if (!TextUtils.isEmpty(county_key) && !resStr.equals(county_key)) {
      params.putString("country", county_key);
    }
    
    if (!TextUtils.isEmpty(watch_key)) {
      params.putString("watchoption", watch_key);
    }
    

    return params;
  }

  @Override
  void onGridScrolled(AbsListView view, int state) {
    // The next page is requested when state equals the last position, paging is not paused,
    // nothing is loading, and the total scrollOffset exceeds the loaded end firstVisibleIndex.
    // Example: with 60 of 200 loaded, this calls loadPage with 60.
    if (state == view.getCount() - 1) {
      if (!paused && !loading) {
        if ((scrollOffset > firstVisibleIndex) && (firstVisibleIndex != -1) && (scrollOffset != 0)) {
          loadPage(firstVisibleIndex, filterBundle, requestArgs);
        }
      }
    }
  }
  
  @Override
  protected void clearSelection() {
    // Undoes the highlight on the previously selected cell. It hides the mark, info and title,
    // resets the frame, and plays the dimming animation.
    if(selectedView.getTag() instanceof GridItemHolder){
      GridItemHolder holder = (GridItemHolder) selectedView.getTag();
      holder.markView.setVisibility(View.GONE);
      holder.infoView.setVisibility(View.GONE);
      holder.titleView.setVisibility(View.GONE);
      holder.frameView.setBackgroundResource(R.drawable.public_default_banner);
      holder.posterView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dislightening));
    }
  }
  
  @Override
  protected void highlightSelection(View focusView) {
    if(focusView != null && focusView.getTag() instanceof GridItemHolder){
      GridItemHolder holder = (GridItemHolder) focusView.getTag();
      holder.markView.setVisibility(View.VISIBLE);
      holder.infoView.setVisibility(View.VISIBLE);
      holder.titleView.setVisibility(View.VISIBLE);
      holder.frameView.setBackgroundResource(R.drawable.public_default_banner_selected);
      holder.posterView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.lightening));
      // Remembered only for holder cells, so that clearSelection can undo this highlight later.
      selectedView = focusView;
    }
  }
}
