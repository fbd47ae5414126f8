package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideo;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;

/**
 * Grid of private videos, one title cell each. The focus views of a cell are shown only while it
 * is the grid's selected item and the grid has focus, so a recycled cell never keeps a highlight.
 */
public final class PrivVideoGridAdapter extends ContextArrayAdapter<PrivVideo> {
	private ItemZoomGridView gridView;

	public PrivVideoGridAdapter(Context context) {
		super(context);
	}

	public void setGridView(ItemZoomGridView gridView) {
		this.gridView = gridView;
	}

	public List<PrivVideo> getList() {
		return items;
	}

	public void addList(List<PrivVideo> list, boolean notify) {
		addData(list, notify);
	}

	public void clear() {
		clearItems();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.griditem_video, parent, false);
			holder = new VideoItemViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.focusBorder = convertView.findViewById(R.id.focus_border);
			holder.focusOverlay = convertView.findViewById(R.id.focus_overlay);
			convertView.setTag(holder);
		} else {
			holder = (VideoItemViewHolder) convertView.getTag();
		}
		boolean focused = gridView != null && gridView.hasFocus()
				&& gridView.getSelectedItemPosition() == position;
		holder.focusBorder.setVisibility(focused ? View.VISIBLE : View.GONE);
		holder.focusOverlay.setVisibility(focused ? View.VISIBLE : View.GONE);
		holder.titleView.setText(items.get(position).title);
		return convertView;
	}
}
