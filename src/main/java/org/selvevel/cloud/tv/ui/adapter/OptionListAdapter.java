package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选项列表适配器
 */
public final class OptionListAdapter extends ContextArrayAdapter<String> {
	/**
	 * Read only when listType is 2. Selects one of three icon schemes: 4, 5 or any other value.
	 */
	private int viewMode;
	/**
	 * 0 picks icons from the row text. 2 is set by resetState and shows the selected row.
	 */
	private int listType = 0;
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
			convertView = inflater.inflate(2130903182, parent,
					false);
			holder.icon = (ImageView) convertView.findViewById(2131362296);
			holder.label = (TextView) convertView
					.findViewById(2131362473);
			holder.check = (ImageView) convertView
					.findViewById(2131362366);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}

		String text = items.get(position);

		if (listType == 2) {
			if (viewMode == 4) {// view_4
				// In view mode 4 the first two rows never show the selection icon.
				if (position == 0 || position == 1) {
					holder.icon
							.setImageResource(2130837833);
					holder.icon.setVisibility(View.INVISIBLE);
				} else {
					if (position == selectedPosition) {
						holder.icon
								.setImageResource(2130837557);
						holder.icon.setVisibility(View.VISIBLE);
					} else {
						holder.icon
								.setImageResource(2130837833);
						holder.icon.setVisibility(View.INVISIBLE);
					}
				}
			} else if (viewMode == 5) {// view_5
				String modle = context.getResources().getString(
						2131165299);
				switch (position) {
				case 0:
					// The row 0 icon depends on whether its text matches a fixed string resource.
					if (modle.equals(text)) {
						holder.icon
								.setImageResource(2130837685);
					} else {
						holder.icon
								.setImageResource(2130837684);
					}
					break;

				case 1:
					holder.icon
							.setImageResource(2130837673);
					break;

				case 2:
					holder.icon
							.setImageResource(2130837689);
					break;

				default:
					break;
				}

			} else {
				if (position == selectedPosition) {
					holder.icon
							.setImageResource(2130837557);
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.icon.setImageResource(2130837833);
					holder.icon.setVisibility(View.INVISIBLE);
				}
			}

			// In style 2 the check view stays hidden, and selection is shown through the icon.
			holder.check.setVisibility(View.GONE);
		} else {
			// Icons are chosen by comparing the row text with string resources. Text that matches
			// none keeps the recycled view's icon.
			if (resources.getString(2131165424)
					.equals(text)) {
				holder.icon.setImageResource(2130837553);
			} else if (resources.getString(2131165425)
					.equals(text)) {
				holder.icon.setImageResource(2130837545);
			} else if (resources
					.getString(2131165336)
					.equals(text)) {
				holder.icon.setImageResource(2130837527);
			} else if (resources.getString(2131165316)
					.equals(text)) {
				holder.icon.setImageResource(2130837554);
			} else if (resources.getString(2131165318)
					.equals(text)) {
				holder.icon.setImageResource(2130837552);
			} else if (resources.getString(2131165339)
					.equals(text)) {
				holder.icon.setImageResource(2130837543);
			} else if (resources.getString(2131165340)
					.equals(text)) {
				holder.icon.setImageResource(2130837544);
			} else if (resources.getString(2131165462)
					.equals(text)) {
				holder.icon.setImageResource(2130837687);
			} else if (resources.getString(2131165463)
					.equals(text)) {
				holder.icon.setImageResource(2130837657);
			} else if (resources.getString(2131165502)
					.equals(text)) {
				holder.icon.setImageResource(2130837537);
			}

			holder.check.setVisibility(View.GONE);
			// The check view carries the row text as its tag.
			holder.check.setTag(text);
		}

		holder.label.setText(text);

		return convertView;
	}

	/**
	 * 显示选择的位置（样式 2）
	 */
	public void resetState() {
		listType = 2;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	/**
	 * 清除选中的位置
	 */
	public void clearCheckedPosition() {
		selectedPosition = -1;
	}

	/**
	 * 设置选中的位置（样式 2 专用）
	 * 
	 * @param position
	 *            位置
	 */
	public void setCheckedPosition(int position) {
		// Skips the rebind when the position is unchanged.
		if (selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}
}
