/*
 * Forwards the wheel's chosen index to the dialog's callback that matches pickerType 0 to 5 and
 * then dismisses the dialog; any other type only dismisses.
 */
package org.selvevel.cloud.tv.ui.dialog;

import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;

final class WheelPickerListener implements WheelSelectListener {
	final WheelPickerDialog dialog;

	WheelPickerListener(WheelPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemSelected(int index) {
		// dialog.listener is used without a null check, so setListener must have been called
		// first.
		switch (dialog.pickerType) {
		case 0:
			dialog.listener.onVideoVmsTypeSelected(index);
			break;
		case 1:
			dialog.listener.onAudioOutSelected(index);
			break;
		case 2:
			dialog.listener.onAudioLangSelected(index);
			break;
		case 3:
			dialog.listener.onSubLangSelected(index);
			break;
		case 4:
			dialog.listener.onSubCharSelected(index);
			break;
		case 5:
			dialog.listener.onPlayerTypeSelected(index);
			break;
		}
		dialog.dismiss();
	}
}
