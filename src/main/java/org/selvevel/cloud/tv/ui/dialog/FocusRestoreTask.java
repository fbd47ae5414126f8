/*
 * Runnable that makes a TipPopup's confirm button focusable again when it runs.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class FocusRestoreTask implements Runnable {

	final TipPopup popup;

	FocusRestoreTask(TipPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void run() {
		popup.confirmButton.setFocusable(true);
	}
}
