package org.selvevel.cloud.tv.ui.dialog;

/**
 * One method per pickerType; onSelectN gets the index chosen when pickerType is N.
 */
public interface WheelPickerCallback {
	public void onSelect0(int index);

	public void onSelect1(int index);

	public void onSelect2(int index);

	public void onSelect3(int index);

	public void onSelect4(int index);

	public void onSelect5(int index);
}
