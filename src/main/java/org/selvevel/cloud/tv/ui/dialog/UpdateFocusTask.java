/*
 * Makes the dialog's confirm button focusable, in touch mode too, and moves focus to it once the
 * task runs.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class UpdateFocusTask implements Runnable {
	final VersionUpdateDialog dialog;

	UpdateFocusTask(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.confirmButton.setFocusable(true);
		dialog.confirmButton.setFocusableInTouchMode(true);
		dialog.confirmButton.requestFocus();
	}
}
