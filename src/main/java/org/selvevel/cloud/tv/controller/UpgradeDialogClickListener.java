/*
 * Buttons of the upgrade screen's retry or exit dialog. onConfirm shows the check dialog and, if
 * the service is bound and idle, starts a new check with the stored host and port; onDismiss
 * finishes the activity unless onConfirm ran since the last dismissal.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PopupCallback;

import renterix.me.vms.lib.util.AppLogger;
import org.selvevel.cloud.tv.R;

final class UpgradeDialogClickListener implements
		PopupCallback {

	final ServerUpgradeFragment owner;


	UpgradeDialogClickListener(ServerUpgradeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		AppLogger.debug("----leftClick----");
		// Marks this dismissal as a retry so onDismiss keeps the activity open.
		owner.leftClicked = true;
		owner.onLetterSelected(owner.activity.getString(R.string.check_upgrade));
		if(owner.upgradeService != null && !owner.checking){
			owner.checking = true;
			AppLogger.debug("----checkUpgrade----");
			owner.upgradeService.startCheck(owner.serverHost, owner.serverPort);
			owner.onLetterSelected(owner.activity.getString(R.string.check_upgrade));
		}

	}

	@Override
	public final void onDismiss() {
		if(owner.leftClicked){
			owner.leftClicked = false;
		}else{
			AppLogger.debug("----rightClick----");
			this.owner.activity.finish();
		}
	}
}
