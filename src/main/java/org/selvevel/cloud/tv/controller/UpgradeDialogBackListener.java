/*
 * Back-key callback for the upgrade busy dialog: it does nothing while an install is in progress;
 * otherwise it stops a running check on the bound service, dismisses the dialog and allows exit.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.ActionCallback;

import renterix.me.vms.lib.util.AppLogger;

final class UpgradeDialogBackListener implements
		ActionCallback {

	final ServerUpgradeFragment owner;


	UpgradeDialogBackListener(ServerUpgradeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction() {
		AppLogger.debug("返回键监听：isInstalling=" + this.owner.installing);
		if (!this.owner.installing) {
			if (this.owner.checking) {
				this.owner.checking = false;
				if (this.owner.upgradeService != null) {
					this.owner.upgradeService.stopUpgrade();
				}
			}
			if (this.owner.upgradeDialog != null) {
				this.owner.upgradeDialog.dismiss();
				this.owner.canExit = true;
			}
		}
	}
}
