/*
 * Opens the detail screen for a clicked grid cell through FragmentManagerActivity. It picks the
 * collection fragment or the single-movie fragment from the item's flag, and waits for a result
 * with request code 2.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieCollectionDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;

final class MovieGridItemClickListener implements AdapterView.OnItemClickListener {
  final MovieGridFragment fragment;

  MovieGridItemClickListener(MovieGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Stops pending image loads before the grid is left.
    ImageLoader.getInstance().stop();
    
    VideoModel.MovieDetail item = (VideoModel.MovieDetail) fragment.adapter.getItem(position);
    Intent intent = new Intent(fragment.activity, FragmentManagerActivity.class);
    // item.isCollection is null-checked before it is used as a condition. When true, only the title and file
    // count are passed.
    if(item.isCollection != null && item.isCollection){//if this is a movie collection
      intent.putExtra("fragment_name", MovieCollectionDetailsFragment.class.getName());
      intent.putExtra("movie_title", item.title);
      // For a collection, idfile is sent under the file_count key.
      intent.putExtra("file_count", item.idfile);
      fragment.activity.startActivityForResult(intent, 2);
    }else{
      intent.putExtra("fragment_name", MovieDetailsFragment.class.getName());
      intent.putExtra("movie_file", item.file);
      intent.putExtra("movie_meta", item.meta);
      intent.putExtra("movie_name", item.title);
      intent.putExtra("movie_thumnail", item.poster);
      // Uses the same keys that MovieDetailFragment.loadFromIntent reads, with idfile unboxed to
      // an int.
      intent.putExtra("movie_idfile", item.idfile.intValue());
      fragment.activity.startActivityForResult(intent, 2);
    }
  }
}
