/*
 * Each TVShowDetail becomes a ViewTypedAdapter poster row with view type 0, so the poster
 * placeholder shows while loading.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.VideoModel.TVShowDetail;

/**
 * Poster grid of TV shows, built like MovieDetailAdapter.
 */
public final class TvShowAdapter extends ViewTypedAdapter<TVShowDetail> {

	public TvShowAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TVShowDetail show = items.get(position);
		// Shows are never marked watched and pass no quality.
		return bindPosterView(convertView, show.poster, show.title, false, null);
	}

}
