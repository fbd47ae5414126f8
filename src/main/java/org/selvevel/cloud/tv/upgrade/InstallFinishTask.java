/*
 * Completion callback for the install request issued by startInstall; it logs and posts the
 * install-finished event.
 */
package org.selvevel.cloud.tv.upgrade;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;

final class InstallFinishTask extends
		AsyncLoadTask<Boolean> {

	final UpgradeServerService service;

	InstallFinishTask(UpgradeServerService paramUpgradeServerService) {
		this.service = paramUpgradeServerService;
	}

	@Override
	public final void run() {
		// The result is never examined, so any completion, including a false or null result, is
		// reported as finished.
		AppLogger.log(UpgradeServerService.TAG
				+ "notifyVmsServerInstallUpgrade  update ----- install ok");
		VMTVApp.getInstance().postEvent(new Event("server_install_finished", null));
	}
}
