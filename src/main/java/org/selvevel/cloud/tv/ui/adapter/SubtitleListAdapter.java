/*
 * Lists online subtitle entries by name, giving the focused row the wheel_val background and all
 * others a transparent one. setSelectedPosition stores the row and refreshes the list; -1
 * highlights none.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jsonrpc.api.call.model.VidOnMeMode.OnlineSubtitleList;
import org.selvevel.cloud.tv.R;

/**
 * 字幕列表适配器
 */
public final class SubtitleListAdapter extends ContextArrayAdapter<OnlineSubtitleList> {
	private int selectedPosition = -1;

	public SubtitleListAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置焦点位置
	 * 
	 * @param position
	 *            新坐标
	 */
	@Override
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubtitleViewHolder holder;

		if (convertView == null) {
			// Rows are inflated without a parent, and the label view is cached in a
			// SubtitleViewHolder tag for reuse.
			convertView = View.inflate(context, R.layout.online_subtitle_item, null);
			holder = new SubtitleViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.tvFileName);
			convertView.setTag(holder);
		} else {
			holder = (SubtitleViewHolder) convertView.getTag();
		}

		convertView.setBackgroundResource((selectedPosition == position) ? R.drawable.wheel_val
				: R.drawable.tranaparent);

		OnlineSubtitleList item = items.get(position);

		String text = item.name;
		// An empty or null name shows as "/", so the row is never blank.
		if (TextUtils.isEmpty(text)) {
			text = "/";
		}
		holder.label.setText(text);

		return convertView;
	}
}
