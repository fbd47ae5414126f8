/*
 * Opens the item tapped in the recent-videos grid, choosing the screen by the item's type. Movies
 * open FragmentManagerActivity with a detail fragment name, plain videos start playback directly,
 * and TV shows open the show detail fragment. A tap on an item of any other type, or when the
 * adapter has no data, does nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieCollectionDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;
import org.selvevel.cloud.tv.R;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final RecentVideosController owner;

    GridItemClickListener(RecentVideosController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the data held by the owning RecentVideosController's adapter; position indexes
        // straight into this list.
        List<VideoModel.CompositeVideo> data = owner.adapter.getData();
        if (data != null) {
            // The intent is built before the type is checked but is used only by the movie and
            // tvshow branches.
            Intent intent = new Intent(owner.activity, FragmentManagerActivity.class);
            VideoModel.CompositeVideo item = data.get(position);
            String type = item.type;
            if ("movie".equals(type)) {
                // A movie entry with a count above 1, such as 3, opens the collection fragment; a
                // count of 1 or less opens the single-movie details.
                if (item.count > 1) {
                    intent.putExtra("fragment_name", MovieCollectionDetailsFragment.class.getName());
                    intent.putExtra("movie_title", item.title);
                    intent.putExtra("file_count", item.id);
                    intent.putExtra("idlibrary_key", item.libraryId);
                    owner.activity.startActivity(intent);
                } else {
                    intent.putExtra("fragment_name", MovieDetailsFragment.class.getName());
                    intent.putExtra("movie_file", item.file);
                    intent.putExtra("movie_meta", item.meta);
                    intent.putExtra("movie_name", item.title);
                    intent.putExtra("movie_thumnail", item.thumbnail);
                    intent.putExtra("movie_idfile", item.id);
                    owner.activity.startActivity(intent);
                }
            } else if ("video".equals(type)) {
                if (item != null) {
                    // Passes 2 as the third argument along with the resolution parsed from meta; a
                    // null play intent is reported with the file_no_exists message instead.
                    Intent playIntent = owner.createPlayIntent(item.file, item.title, 2, RecentVideosController.parseVideoResolution(item.meta), item.thumbnail, item.fanart);
                    if (playIntent != null) {
                        owner.activity.startActivity(playIntent);
                    } else {
                        owner.showMessage(R.string.file_no_exists);
                    }
                }
            } else if ("tvshow".equals(type)) {
                intent.putExtra("fragment_name", TvShowDetailsFragment.class.getName());
                intent.putExtra("idtvshow", item.id);
                intent.putExtra("library.id", item.libraryId);
                owner.activity.startActivity(intent);
            }
        }
    }
}
