/*
 * getView reuses a cell handed back by the grid and on each bind writes only the title from the
 * string item; the highlight and content views are just looked up and cached in the holder.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

/**
 * Cells of the settings grid, one per entry of array_setting. Each cell keeps its
 * SettingViewHolder as its tag.
 */
public final class SettingAdapter extends ContextArrayAdapter<String> {

	public SettingAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingViewHolder holder;
		if (convertView == null) {
			// Passing the parent without attaching gives the cell the grid's layout params.
			convertView = inflater.inflate(R.layout.setting_grid_item, parent, false);
			holder = new SettingViewHolder();
			holder.highlightView = convertView.findViewById(R.id.setting_item_highlight);
			holder.contentView = convertView.findViewById(R.id.setting_item_content);
			holder.titleView = (TextView) convertView.findViewById(R.id.setting_item_title);
			convertView.setTag(holder);
		} else {
			holder = (SettingViewHolder) convertView.getTag();
		}
		holder.titleView.setText(items.get(position));
		return convertView;
	}
}
