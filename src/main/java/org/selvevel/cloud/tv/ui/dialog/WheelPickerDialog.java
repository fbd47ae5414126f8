/*
 * A wheel dialog for six settings: the constructor loads six string arrays, and onCreate shows one
 * of them based on pickerType and installs WheelPickerListener, which sends the chosen index to
 * the callback set with setListener.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

import org.selvevel.cloud.tv.R;

/**
 * Wheel dialog whose items and callback depend on pickerType 0 to 5. The chosen index goes to the
 * matching callback of the listener, then the dialog closes.
 */
public final class WheelPickerDialog extends WheelSelectDialog {
	WheelPickerCallback listener;
	int pickerType;
	private String[] values0;
	private String[] values1;
	private String[] values2;
	private String[] values3;
	private String[] values4;
	private String[] values5;

	public WheelPickerDialog(Activity activity, int pickerType,int curtype) {
		super(activity, curtype);
		this.pickerType = pickerType;
		values0 = activity.getResources().getStringArray(R.array.filter_style1_value0);
		values1 = activity.getResources().getStringArray(R.array.filter_style1_value1);
		values2 = activity.getResources().getStringArray(R.array.filter_style1_value2);
		values3 = activity.getResources().getStringArray(R.array.filter_style1_value3);
		values4 = activity.getResources().getStringArray(R.array.filter_style1_value4);
		values5 = activity.getResources().getStringArray(R.array.filter_style1_value5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupWheel();
		// The arrays are shifted by one: type n shows values n+1 and type 5 shows values0, so
		// pickerType 5 loads filter_style1_value0. Any other type sets no items.
		switch (pickerType) {
		case 0:
			adapter.setItems(Arrays.asList(values1), true);
			break;

		case 1:
			adapter.setItems(Arrays.asList(values2), true);
			break;

		case 2:
			adapter.setItems(Arrays.asList(values3), true);
			break;

		case 3:
			adapter.setItems(Arrays.asList(values4), true);
			break;

		case 4:
			adapter.setItems(Arrays.asList(values5), true);
			break;
		case 5:
			adapter.setItems(Arrays.asList(values0), true);
			break;
		}
		wheelView.setOnItemClickListener(new WheelPickerListener(this));
	}

	/**
	 * Must be called before a choice is made, because WheelPickerListener calls the listener
	 * without a null check.
	 */
	public void setListener(WheelPickerCallback listener) {
		this.listener = listener;
	}

	/**
	 * size is in pixels. Call after show(), once the rows exist.
	 */
	public void setItemTextSize(int size) {
		adapter.setItemTextSize(size);
		adapter.notifyDataSetChanged();
	}
	
}
