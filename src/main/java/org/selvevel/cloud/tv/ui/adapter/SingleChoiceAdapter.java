/*
 * Shows string options as rows with a check icon visible only on the highlighted row, and an
 * optional text size in pixels. Views are looked up on every bind rather than cached.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;

/**
 * 仅用来显示带有“单选”的选项列表
 */
public final class SingleChoiceAdapter extends ContextArrayAdapter<String> {
	/**
	 * Starts at 0, so the first row is checked until another row is set; the setter does not
	 * refresh the list.
	 */
	private int highlightPosition = 0;
	/**
	 * Label text size in pixels; 0 keeps the layout's size.
	 */
	private int itemTextSize = 0;

	public SingleChoiceAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置选中的位置
	 * 
	 * @param index
	 *            位置
	 */
	public void setHighlightPosition(int index) {
		highlightPosition = index;
	}

	public void setItemTextSize(int size) {
		itemTextSize = size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.playersettingpop_item, parent, false);
		}

		String item = items.get(position);

		TextView label = (TextView) convertView
				.findViewById(R.id.playerpop_txt);
		ImageView check = (ImageView) convertView
				.findViewById(R.id.item_arrow);

		// INVISIBLE rather than GONE keeps the icon's space in the layout.
		check.setVisibility((position == highlightPosition) ? View.VISIBLE
				: View.INVISIBLE);

		label.setText(item);
		if (itemTextSize > 0) {
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		}

		return convertView;
	}
}
