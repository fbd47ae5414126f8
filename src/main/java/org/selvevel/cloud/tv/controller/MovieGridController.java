package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.MovieDetailAdapter;

/**
 * Movie grid of SelectMoviesFragment: the movies of one genre or one actor, paged and opened like
 * the library's movie grid, whose controller does the work. The library's filter events are not
 * followed here.
 */
public final class MovieGridController {
  /** Intent extra: "1" lists a genre's movies, "2" an actor's. */
  public static final String selectNumKey = "select_num";
  /** Intent extra: the name of the library the genre or actor belongs to. */
  public static final String libraryNameKey = "library_name";

  private final FragmentActivity activity;
  private final MovieGridFragment grid;

  public MovieGridController(FragmentActivity activity, Handler handler) {
    this.activity = activity;
    grid = new MovieGridFragment(activity, handler);
  }

  /** Starts with an empty grid. */
  public void resetSelection() {
    grid.adapter = new MovieDetailAdapter(activity);
  }

  public void bindGrids(View view) {
    grid.bindViews3(view);
  }

  /** Gives the bound grid the focus. */
  public void bindGrid() {
    grid.gridView.requestFocus();
  }

  /**
   * Loads the first page of the movies of the genre (type 1) or actor (type 2) named, in the
   * default order.
   */
  public void applyFilter(String name, int type) {
    Bundle args = new Bundle();
    args.putString(type == 1 ? "genre" : "actor", name);
    grid.filterBundle = new Bundle();
    grid.requestArgs = args;
    grid.loadPage(0, grid.filterBundle, args);
  }

  public void activate() {
    grid.activate();
  }

  public void deactivate() {
    grid.deactivate();
  }

  public void resetFilter() {
    grid.filterBundle = null;
    grid.requestArgs = new Bundle();
  }

  /** Drops a page request still pending. */
  public void close() {
    grid.reloadLoader();
  }
}
