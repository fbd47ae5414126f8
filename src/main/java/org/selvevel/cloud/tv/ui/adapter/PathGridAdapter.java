/*
 * Backs a grid of private-video folders: items arrive in pages through addList or are dropped by
 * clear, and getView binds each reused cell through the PathItemViewHolder kept in its tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideoPaths;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;

/**
 * Grid of the folders that hold private videos, one title cell each. As in PrivVideoGridAdapter, the
 * focus views show only on the grid's selected item while the grid has focus.
 */
public final class PathGridAdapter extends ContextArrayAdapter<PrivVideoPaths> {
	/**
	 * Read only while binding, to test focus and selection; while it is null no cell is
	 * highlighted, so set it before the grid asks for views.
	 */
	private ItemZoomGridView gridView;

	public PathGridAdapter(Context context) {
		super(context);
	}

	public void setGridView(ItemZoomGridView gridView) {
		this.gridView = gridView;
	}

	public List<PrivVideoPaths> getList() {
		return items;
	}

	/**
	 * Appends to the items shown; addData starts a new list when there is none, so pages can be
	 * added again after clear.
	 */
	public void addList(List<PrivVideoPaths> list, boolean notify) {
		addData(list, notify);
	}

	/**
	 * Sets the items to null, so getCount returns 0 until the next addList.
	 */
	public void clear() {
		clearItems();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PathItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.griditem_video_folder, parent, false);
			holder = new PathItemViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.focusBorder = convertView.findViewById(R.id.focus_border);
			holder.focusOverlay = convertView.findViewById(R.id.focus_overlay);
			holder.logoView = (ImageView) convertView.findViewById(R.id.item_logo);
			holder.outerEdge = convertView.findViewById(R.id.outer_edge);
			holder.innerEdge = convertView.findViewById(R.id.inner_edge);
			convertView.setTag(holder);
		} else {
			holder = (PathItemViewHolder) convertView.getTag();
		}
		// Worked out on every bind because cells are reused: with the grid focused on position 3,
		// only the cell bound to 3 shows the border and overlay, and a reused cell that had them
		// is set back to GONE.
		boolean focused = gridView != null && gridView.hasFocus()
				&& gridView.getSelectedItemPosition() == position;
		holder.focusBorder.setVisibility(focused ? View.VISIBLE : View.GONE);
		holder.focusOverlay.setVisibility(focused ? View.VISIBLE : View.GONE);
		holder.titleView.setText(items.get(position).title);
		return convertView;
	}
}
