/*
 * Subclasses supply getCount and getItemText; getItem turns an index into a TextView, reusing
 * convertView when it is one and styling a new one white and centred.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

/**
 * Wheel items shown as centred text, one line per index.
 */
public abstract class TextIndexAdapter extends BaseObserverAdapter {
	protected Context context;

	protected TextIndexAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The text of item index, or null outside the items.
	 */
	public abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// With 5 items, indexes -1 and 5 both get no view.
		if (index < 0 || index >= getCount()) {
			return null;
		}
		TextView textView;
		// Only a new view is styled; a reused TextView keeps the styling it was created with.
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(context.getResources().getColor(R.color.white));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimensionPixelSize(R.dimen.wheel_digit_text_size));
		}
		textView.setText(getItemText(index));
		return textView;
	}
}
