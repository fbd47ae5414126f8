/*
 * Opens the single-movie detail screen when an item in the collection list is chosen. It passes
 * the same file, meta, name, poster and id extras as the grid, and does not wait for a result.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.view.OnTabChangedListener;

final class MovieItemClickListener implements OnTabChangedListener {
  final MovieCollectionPresenter owner;

  MovieItemClickListener(MovieCollectionPresenter owner) {
    this.owner = owner;
  }

  @Override
  public final void onTabChanged(int index) {
    // index is used directly as a position in the list's current items.
    VideoModel.MovieDetail vmd = (VideoModel.MovieDetail) owner.movieList.getList().get(index);
    Intent i = new Intent(owner.activity, FragmentManagerActivity.class);
    i.putExtra("fragment_name", MovieDetailsFragment.class.getName());
    i.putExtra("movie_file", vmd.file);
    i.putExtra("movie_meta", vmd.meta);
    i.putExtra("movie_name", vmd.title);
    i.putExtra("movie_thumnail", vmd.poster);
    i.putExtra("movie_idfile", vmd.idfile.intValue());
    owner.activity.startActivity(i);
  }
}
