/*
 * Binds SearchModle results into griditem_search cells through the shared bindItemView and shows
 * the title only on the selected cell.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.VideoModel.SearchModle;
import org.selvevel.cloud.tv.R;

public final class SearchResultAdapter extends
		SearchResultBaseAdapter<SearchModle> {

	public SearchResultAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = bindItemView(position, convertView, parent,
				R.layout.griditem_search, items.get(position));

		// Reads the holder field that bindItemView has just set for this cell, so this must follow
		// that call.
		if (selectedPosition == position) {
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}
		return item;
	}
}
