/*
 * Runnable posted by InputPopup.show that forces the soft keyboard open for the popup's input
 * field, using the popup's activity to reach the input method service.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
	final InputPopup popup;

	ShowKeyboardTask(InputPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void run() {
		((InputMethodManager) popup.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
				showSoftInput(popup.inputField,InputMethodManager.SHOW_FORCED);
	}
}
