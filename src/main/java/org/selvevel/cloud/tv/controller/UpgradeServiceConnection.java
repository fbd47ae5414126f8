/*
 * Links ServerUpgradeFragment to UpgradeServerService. On connect it takes the service from the
 * UpgradeBinder and, unless a check is already running, starts one with the fragment's host and
 * port and shows the checking dialog. On disconnect it closes the dialog, which also clears
 * checking.
 */
package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.cloud.tv.upgrade.UpgradeBinder;

import renterix.me.vms.lib.util.AppLogger;
import org.selvevel.cloud.tv.R;

final class UpgradeServiceConnection implements
		ServiceConnection {

	final ServerUpgradeFragment owner;


	UpgradeServiceConnection(ServerUpgradeFragment param1) {
		this.owner = param1;
	}

	@Override
	public final void onServiceDisconnected(ComponentName param1) {
		AppLogger.debug("绑定server_onServiceDisconnected");
		this.owner.dismissUpgradeDialog();
	}

	@Override
	public final void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {

		AppLogger.debug("绑定server_onServiceConnected");
		owner.bound = true;
		UpgradeBinder upgradeBinder = (UpgradeBinder) paramIBinder;
		owner.upgradeService = upgradeBinder.getService();
		// The checking flag keeps a reconnect from starting a second check while one is running.
		if(owner.upgradeService != null && !owner.checking){
			owner.checking = true;
			AppLogger.debug("----checkUpgrade----");
			owner.upgradeService.startCheck(owner.serverHost, owner.serverPort);
			owner.onLetterSelected(owner.activity.getString(R.string.check_upgrade));
		}
	}
}
