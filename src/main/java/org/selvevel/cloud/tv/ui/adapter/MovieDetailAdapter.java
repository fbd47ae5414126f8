/*
 * Renders each MovieDetail through the inherited bindPosterView, passing its poster, title,
 * watched flag and quality.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.VideoModel.MovieDetail;

public final class MovieDetailAdapter extends ViewTypedAdapter<MovieDetail> {

	public MovieDetailAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MovieDetail movie = items.get(position);
		// A null watched flag is passed as false.
		return bindPosterView(convertView, movie.poster, movie.title, movie.watched==null?false:movie.watched, movie.quality);
	}

}
