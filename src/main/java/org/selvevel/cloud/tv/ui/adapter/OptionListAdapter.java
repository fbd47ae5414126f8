/*
 * Binds option-menu rows, each a string label with an icon. In the default list type the icon is
 * picked by matching the row text against menu string resources. After resetState the icon instead
 * marks the selected row, or in view mode 5 shows playback images by position. The selected row is
 * set through setCheckedPosition, which refreshes the list only when the value changes.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;

/**
 * 选项列表适配器
 */
public final class OptionListAdapter extends ContextArrayAdapter<String> {
	/**
	 * Picks the rule used in list type 2: modes 4 and 5 have their own rules, and any other value
	 * marks the selected row.
	 */
	private int viewMode;
	/**
	 * 0 picks icons from the row text. 2 is set by resetState and shows the selected row.
	 */
	private int listType = 0;
	/**
	 * -1 means no row is selected, so no position matches in the checks below.
	 */
	private int selectedPosition = -1;
	private Resources resources;

	public OptionListAdapter(Context context) {
		super(context);

		resources = context.getResources();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder = null;

		if (convertView == null) {
			holder = new OptionViewHolder();
			convertView = inflater.inflate(R.layout.wheelview_subtitle_item, parent,
					false);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
			holder.label = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.check = (ImageView) convertView
					.findViewById(R.id.item_arrow);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}

		String text = items.get(position);

		if (listType == 2) {
			// In view mode 4 the first two rows never show a check; from row 2 on, only the
			// selected row does.
			if (viewMode == 4) {// view_4
				if (position == 0 || position == 1) {
					holder.icon
							.setImageResource(R.drawable.tranaparent);
					holder.icon.setVisibility(View.INVISIBLE);
				} else {
					if (position == selectedPosition) {
						holder.icon
								.setImageResource(R.drawable.check_selected);
						holder.icon.setVisibility(View.VISIBLE);
					} else {
						holder.icon
								.setImageResource(R.drawable.tranaparent);
						holder.icon.setVisibility(View.INVISIBLE);
					}
				}
			} else if (viewMode == 5) {// view_5
				// Row 0 shows the play image when its text equals the play string and the pause
				// image otherwise; rows 1 and 2 get the pic_ff and pic_rf images.
				String modle = context.getResources().getString(
						R.string.play);
				switch (position) {
				case 0:
					if (modle.equals(text)) {
						holder.icon
								.setImageResource(R.drawable.pic_play);
					} else {
						holder.icon
								.setImageResource(R.drawable.pic_pause);
					}
					break;

				case 1:
					holder.icon
							.setImageResource(R.drawable.pic_ff);
					break;

				case 2:
					holder.icon
							.setImageResource(R.drawable.pic_rf);
					break;

				default:
					break;
				}

			} else {
				if (position == selectedPosition) {
					holder.icon
							.setImageResource(R.drawable.check_selected);
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.icon.setImageResource(R.drawable.tranaparent);
					holder.icon.setVisibility(View.INVISIBLE);
				}
			}

			// The check view stays hidden in both list types; only the icon shows state.
			holder.check.setVisibility(View.GONE);
		} else {
			// Text is compared with the current resource strings, so item labels must be built
			// from these same resources to receive an icon.
			if (resources.getString(R.string.menu_top_menu)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_topmenu);
			} else if (resources.getString(R.string.menu_pop_menu)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_popmenu);
			} else if (resources
					.getString(R.string.menu_chapter)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_chapter);
			} else if (resources.getString(R.string.audio_track)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_track);
			} else if (resources.getString(R.string.subtitle)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_subtitle);
			} else if (resources.getString(R.string.menu_play_control)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_playcontrol);
			} else if (resources.getString(R.string.menu_play_model)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_playmode);
			} else if (resources.getString(R.string.image_quality)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.pic_quality);
			} else if (resources.getString(R.string.frequency)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.pic_audio);
			} else if (resources.getString(R.string.playlist_info)
					.equals(text)) {
				holder.icon.setImageResource(R.drawable.btn_info);
			}

			holder.check.setVisibility(View.GONE);
			holder.check.setTag(text);
		}

		holder.label.setText(text);

		return convertView;
	}

	/**
	 * 显示选择的位置（样式 2）
	 */
	public void resetState() {
		// Switches to list type 2 without refreshing the list; no method in this class sets the
		// type back to 0.
		listType = 2;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	/**
	 * 清除选中的位置
	 */
	public void clearCheckedPosition() {
		// Unlike setCheckedPosition, this does not refresh the list, so the caller must trigger a
		// redraw for the change to show.
		selectedPosition = -1;
	}

	/**
	 * 设置选中的位置（样式 2 专用）
	 * 
	 * @param position
	 *            位置
	 */
	public void setCheckedPosition(int position) {
		if (selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}
}
