/*
 * Supplies the text for each index of an inclusive number range from minValue to maxValue, as
 * plain digits or through an optional format string.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;

/**
 * An simple adapter that displays numbers.
 */
public final class NumberRangeAdapter extends TextIndexAdapter {
	private int minValue;
	private int maxValue;
	private String format;

	public NumberRangeAdapter(Context context) {
		super(context);

		minValue = 0;
		maxValue = 9;
		format = null;
	}

	@Override
	public CharSequence getItemText(int index) {
		// With the defaults 0 and 9 the count is 10; index 3 yields "3", and any index outside
		// 0..9 yields null.
		if (index >= 0 && index < getCount()) {
			int value = minValue + index;

			if (format != null) {
				return String.format(format, value);
			} else {
				return Integer.toString(value);
			}
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return maxValue - minValue + 1;
	}
}
