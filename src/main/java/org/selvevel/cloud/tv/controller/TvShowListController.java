package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.exception.JsonRpcException;
import jsonrpc.api.result.TvShowListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.ui.adapter.TvShowAdapter;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.TvShowCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

/**
 * Grid of the library's TV shows, paged like the movie grid. TvShowListCallback stores the end of
 * the last page in totalCount and the list size in pageSize; the next page starts at totalCount.
 */
public final class TvShowListController extends GridBaseController implements EventListener {
  TvShowAdapter tvShowAdapter;

  public Bundle filterBundle = null;
  public Bundle queryArgs = new Bundle();

  int totalCount;
  int pageSize;
  boolean allLoaded;

  /**
   * One callback is reused for every page request.
   */
  private AsyncLoadTask<TvShowListResult> tvShowCallback;
  private TvShowCallback requestManager;

  public TvShowListController(FragmentActivity activity, Handler handler) {
    super(activity, handler);
    tvShowCallback = new TvShowListCallback(this);
    requestManager = VmsRequests.createTvShowCallback(this.activity.getApplicationContext(), this);
  }

  /**
   * Registers for the sort and filter events. This must run before initViews, which uses the
   * adapter.
   */
  public final void initAdapter() {
    VMTVApp.getInstance().addEventListener(this);
    tvShowAdapter = new TvShowAdapter(activity);
  }

  public final void initViews(View view) {
    bindViews3(view);
    tvShowAdapter.setGridView(gridView);
    gridView.setAdapter(tvShowAdapter);
    gridView.setType(ItemZoomGridView.TYPE_0);
    gridView.setOnItemClickListener(new ShowItemClickListener(this));
  }

  @Override
  public void activate() {
    super.activate();
    if (requestManager != null)
      requestManager.setListener(this);
  }

  @Override
  public void onRequestError(Exception e, String method) {
    if ("getVmsTvShows".equals(method)) {
      // Cleared first, because loadTvShows ignores every call while the flag is set.
      loading = false;
      dismissLoadingDialog();
      if (e instanceof ApiException) {
        showProgress();
      } else if (e instanceof JsonRpcException) {
        showProgress();
      } else if (e instanceof IOException) {
        showError(R.string.error_reload_data, R.string.please_check_vms_server);
      }
    }
    MiscUtils.postEvent("refresh_foucs_by_exception", null);
  }

  @Override
  public final void onEvent(Event event) {
    // The same events as the movie grid, under the TV show names.
    if ("tvshow_sort_type".equals(event.getName()) || "tvshow_filter_type".equals(event.getName())) {
      filterBundle = (Bundle) event.getData();
      queryArgs = buildQueryArgs();
      resetLoader();
      clearTvShows();
      loadTvShows(0, filterBundle, queryArgs);
    } else if ("reset.filter.tvshow".equals(event.getName())) {
      resetLoader();
      clearTvShows();
      filterBundle = new MediaFilterPrefs().getTvShowFilterBundle();
      queryArgs = buildQueryArgs();
      loadTvShows(0, filterBundle, queryArgs);
    } else if ("refresh.all.data".equals(event.getName())) {
      ((MediaActivity) activity).restoreFocus();
      resetLoader();
      clearTvShows();
      filterBundle = new MediaFilterPrefs().getTvShowFilterBundle();
      queryArgs = buildQueryArgs();
      handler.postDelayed(new RetryLoadRunnable(this), 1000L);
    }
  }

  /**
   * Asks for the shows of the current library from start to start + threshold. Only one page
   * request runs at a time; TvShowListCallback or onRequestError clears the flag. A start of 0
   * shows the loading footer.
   */
  public final void loadTvShows(int start, Bundle filter, Bundle args) {
    if (!loading) {
      int libraryId = VMTVApp.getInstance().getLibraryId();
      if (start == 0) {
        showLoading();
      }
      loading = true;
      hideStatus();
      int sort_key = 1;
      int orderby_key = 0;
      if (filter != null) {
        sort_key = filter.getInt("sort.key", -1) == -1 ? 1 : filter.getInt("sort.key");
        orderby_key = filter.getInt("orderby.key", -1) == -1 ? 0 : filter.getInt("orderby.key");
      }
      requestManager.onTvShows(tvShowCallback, libraryId, sort_key, orderby_key, start,
          start + threshold, args);
    }
  }

  public final List<VideoModel.TVShowDetail> getTvShows() {
    return tvShowAdapter != null ? tvShowAdapter.getItems() : null;
  }

  public final void clearTvShows() {
    totalCount = 0;
    pageSize = 0;
    allLoaded = false;
    if (tvShowAdapter != null)
      tvShowAdapter.clearItems();
  }

  /**
   * Acts only while a request is pending: the shared manager is detached and cancelled, so its
   * reply is not delivered here, and a new one takes its place.
   */
  public final void resetLoader() {
    if (loading) {
      loading = false;
      requestManager.setListener(null);
      requestManager.cancel();
      requestManager = VmsRequests.createTvShowCallback(activity.getApplicationContext(), this);
      requestManager.setListener(this);
    }
  }

  /**
   * filterBundle must be non-null. Year, genre and country are left out when empty or equal to
   * the localized "all" label; the watch option is sent whenever it is set.
   */
  public final Bundle buildQueryArgs() {
    Bundle params = new Bundle();
    final String all = activity.getResources().getString(R.string.filter_all);
    String year_key = filterBundle.getString("year.key");
    String genre_key = filterBundle.getString("genre.key");
    String county_key = filterBundle.getString("county.key");
    String watch_key = filterBundle.getString("watch.key");
    if (!TextUtils.isEmpty(year_key) && !all.equals(year_key)) {
      params.putString("year", year_key);
    }
    if (!TextUtils.isEmpty(genre_key) && !all.equals(genre_key)) {
      params.putString("genre", genre_key);
    }
    if (!TextUtils.isEmpty(county_key) && !all.equals(county_key)) {
      params.putString("country", county_key);
    }
    if (!TextUtils.isEmpty(watch_key)) {
      params.putString("watchoption", watch_key);
    }
    return params;
  }

  @Override
  void onGridScrolled(AbsListView view, int state) {
    // The next page is asked for at the last position, from the end of the last page.
    if (state == view.getCount() - 1 && !allLoaded && !loading && totalCount > 0) {
      loadTvShows(totalCount, filterBundle, queryArgs);
    }
  }
}
