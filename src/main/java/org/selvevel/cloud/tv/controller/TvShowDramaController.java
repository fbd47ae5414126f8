/*
 * Loads a TV show's seasons with their episodes and shows one season's episodes in a grid, with an
 * inline progress bar while the request runs. prepare reads the show from the intent and makes the
 * request manager, bindViews sets up the grid, and selectSeason remembers the wanted index and
 * sends the request. showSeason and onItemClick both resolve the index through currentSeason, so
 * the grid and a click refer to the same season. A click builds a play intent that also carries
 * the season and episode indexes.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.EpisodeAdapter;
import org.selvevel.cloud.tv.ui.view.TvShowDramaGridView;
import renterix.me.vms.lib.api.callback.TvShowCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

/**
 * The episodes of one season of a TV show in a grid; a click plays the episode. The show comes
 * from the intent extras the details screen gets ("idtvshow", "library.id") plus its "name" and
 * "thumbnail".
 */
public final class TvShowDramaController extends AbstractController implements
    AdapterView.OnItemClickListener {
  TvShowDramaGridView episodeGrid;
  private ProgressBar loadingBar;
  private EpisodeAdapter episodeAdapter;
  /**
   * Null until the seasons have arrived; showSeason checks for that, while currentSeason expects
   * the list to be set.
   */
  List<VidOnMeMode.EpisondesData> seasons;
  /** Index into seasons; -1 or an index past the end shows the first season. */
  int seasonIndex = -1;
  private int tvShowId;
  private int libraryId;
  private String showName;
  private String thumbnail;
  private TvShowCallback requestManager;

  public TvShowDramaController(FragmentActivity activity, Handler handler) {
    super(activity, handler);
  }

  public final void prepare() {
    Intent intent = activity.getIntent();
    tvShowId = intent.getIntExtra("idtvshow", -1);
    // A missing show id gives -1, a missing library id gives 1.
    libraryId = intent.getIntExtra("library.id", 1);
    showName = intent.getStringExtra("name");
    thumbnail = intent.getStringExtra("thumbnail");
    requestManager = VmsRequests.createTvShowCallback(activity.getApplicationContext(), this);
  }

  @Override
  public void bindViews(View view) {
    episodeGrid = (TvShowDramaGridView) view.findViewById(R.id.drama_grid);
    loadingBar = (ProgressBar) view.findViewById(R.id.drama_loading);
    episodeAdapter = new EpisodeAdapter(activity);
    episodeGrid.setAdapter(episodeAdapter);
    episodeGrid.setOnItemClickListener(this);
  }

  /**
   * Loads the show's seasons and shows the one at the given index.
   */
  public final void selectSeason(int index) {
    // Stored before the request is sent; currentSeason reads it when the episodes are shown or
    // clicked.
    seasonIndex = index;
    showLoading();
    requestManager.onSeasonEpisodes(new DramaEpisodesCallback(this), libraryId, tvShowId);
  }

  final int currentSeason() {
    // With three seasons, index 2 gives 2, while -1 or 5 gives 0.
    return seasonIndex >= 0 && seasonIndex < seasons.size() ? seasonIndex : 0;
  }

  final void showSeason() {
    // A null or empty list leaves the grid showing whatever it had.
    if (seasons != null && seasons.size() > 0) {
      episodeAdapter.setData(seasons.get(currentSeason()).episodeList, true);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    int season = currentSeason();
    // The position indexes the episode list of the same season that showSeason put into the
    // adapter.
    VideoModel.EpisodeDetail episode = seasons.get(season).episodeList.get(position);
    Intent intent = createPlayIntent(episode.file, showName, 3,
        parseVideoResolution(episode.meta), thumbnail, thumbnail);
    if (intent != null) {
      intent.putExtra("video.seasean.index", season);
      intent.putExtra("video.episonde.index", position);
      intent.putExtra("video.tvshow.id", tvShowId);
      intent.putExtra("video.lib.id", libraryId);
      // Request code 0; a null intent instead shows the file-not-found message and starts nothing.
      activity.startActivityForResult(intent, 0);
    } else {
      showMessage(R.string.file_not_found);
    }
  }

  @Override
  public void onRequestError(Exception e, String method) {
    // Only failures of the episodes request hide the progress bar and show a message; ApiException
    // and IOException point at the server setup, anything else reads as disconnected.
    if ("getSelveVelEpisondes".equals(method)) {
      dismissLoadingDialog();
      if (e instanceof ApiException || e instanceof IOException) {
        showMessage(R.string.vms_please_check_vms_server);
      } else {
        showMessage(R.string.vms_server_disconnected);
      }
    }
  }

  @Override
  public void activate() {
    super.activate();
    if (requestManager != null) {
      requestManager.setListener(this);
    }
  }

  @Override
  public void showLoading() {
    // The loading indicator is the layout's progress bar, so bindViews must run before
    // selectSeason.
    loadingBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void dismissLoadingDialog() {
    loadingBar.setVisibility(View.GONE);
  }

  /**
   * Detaches and stops the request manager.
   */
  public final void dispose() {
    if (requestManager != null) {
      requestManager.setListener(null);
      requestManager.cancel();
    }
  }
}
