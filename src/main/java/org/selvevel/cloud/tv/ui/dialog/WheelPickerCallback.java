package org.selvevel.cloud.tv.ui.dialog;

/**
 * One method per pickerType, in its order from 0 to 5; each gets the index chosen.
 */
public interface WheelPickerCallback {
	public void onVideoVmsTypeSelected(int index);

	public void onAudioOutSelected(int index);

	public void onAudioLangSelected(int index);

	public void onSubLangSelected(int index);

	public void onSubCharSelected(int index);

	public void onPlayerTypeSelected(int index);
}
