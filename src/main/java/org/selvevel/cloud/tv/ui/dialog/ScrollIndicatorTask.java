/*
 * Shows the dialog's log container only while its scroll view is not at the bottom, evaluated once
 * when the task runs.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

final class ScrollIndicatorTask implements Runnable {
	final VersionUpdateDialog dialog;

	ScrollIndicatorTask(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.logContainer.setVisibility(dialog.scrollView.isAtBottom() ? View.INVISIBLE
				: View.VISIBLE);
	}
}
