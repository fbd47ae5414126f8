/*
 * Runs after a delay on the controller's handler and dismisses the controller's loading dialog.
 */
package org.selvevel.cloud.tv.controller;

final class DelayedRefreshRunnable implements Runnable {
	final LoginServiceConnection owner;

	DelayedRefreshRunnable(LoginServiceConnection loginServiceConnection) {
		owner = loginServiceConnection;
	}

	@Override
	public final void run() {
		owner.owner.dismissLoadingDialog();
	}
}
