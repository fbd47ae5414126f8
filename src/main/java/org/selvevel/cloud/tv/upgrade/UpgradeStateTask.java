/*
 * Callback for each upgrade-state query. It maps the server's response and checkResult strings to
 * app events and moves the service between upgrade stages. A download response schedules another
 * query in 2 seconds through handler message 0. downloadfin stops the poll and starts the install,
 * and the failure responses stop the poll. A null result is reported as a check failure only in
 * stages 0 and 1.
 */
package org.selvevel.cloud.tv.upgrade;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;

final class UpgradeStateTask extends
		AsyncLoadTask<VidOnMeMode.UpgradeState> {

	final UpgradeServerService service;

	UpgradeStateTask(UpgradeServerService paramUpgradeServerService) {
		this.service = paramUpgradeServerService;
	}

	@Override
	public final void run() {
		if (this.result != null) {
			AppLogger.log(UpgradeServerService.TAG
					+ "getVmsServerUpgradeState update -----response="
					+ ((VidOnMeMode.UpgradeState) this.result).response);
			AppLogger.log(UpgradeServerService.TAG
					+ "getVmsServerUpgradeState update -----value.checkresult="
					+ ((VidOnMeMode.UpgradeState) this.result).checkResult);
			// checkversionfin carries its verdict in checkResult; any checkResult other than the
			// two checked here posts nothing.
			if ("checkversionfin"
					.equals(((VidOnMeMode.UpgradeState) this.result).response)) {
				if ("alreadynewversion"
						.equals(((VidOnMeMode.UpgradeState) this.result).checkResult))
					VMTVApp.getInstance().postEvent(
							new Event("server_has_no_upgrade",
									this.result));
				else if ("hasnewversion".equals(((VidOnMeMode.UpgradeState) this.result).checkResult))
					VMTVApp.getInstance().postEvent(
							new Event("server_has_upgrade", this.result));
			} else {
				if ("checkversionfailed".equals(((VidOnMeMode.UpgradeState) this.result).response)) {
					VMTVApp.getInstance().postEvent(new Event("server_check_upgrade_failed", null));
				}
				else if ("downloadfin".equals(((VidOnMeMode.UpgradeState) this.result).response)) {
					// The pending poll is removed before startInstall, so no further state query
					// is queued once the install request goes out.
					VMTVApp.getInstance().postEvent(new Event("server_download_complete", this.result));
					
					this.service.handler.removeMessages(0);
					this.service.startInstall();
					
				}
				else if ("downloadfailed".equals(((VidOnMeMode.UpgradeState) this.result).response)) {
					VMTVApp.getInstance().postEvent(new Event("server_download_upgrade_failed", null));
					
					// Stops the poll after the download failure has been reported.
					this.service.handler.removeMessages(0);
					
				}
				else if ("download".equals(((VidOnMeMode.UpgradeState) this.result).response)) {
					AppLogger.log(UpgradeServerService.TAG
							+ "getVmsServerUpgradeState update ----- new version down"
							+ ((VidOnMeMode.UpgradeState) this.result).progress);
					// Re-arms the poll: after 2000 ms message 0 sets state 2 and queries again, so
					// progress events repeat until a response other than download arrives.
					this.service.handler.sendEmptyMessageDelayed(0, 2000L);
					this.service.upgradeState = 2;
					VMTVApp.getInstance().postEvent(
							new Event("server_download", this.result));
				}
				else if ("install".equals(((VidOnMeMode.UpgradeState) this.result).response)) {
					
					// An install response only stops polling; the finish is signalled by
					// InstallFinishTask.
					this.service.handler.removeMessages(0);
				}
				else if ("installfailed".equals(((VidOnMeMode.UpgradeState) this.result).response)) {
					// nothing is reported for a failed install
				}
				else {
					// Any other response string, including null, is reported as a check failure.
					VMTVApp.getInstance().postEvent(new Event("server_check_upgrade_failed", null));
				}
			}
		} else if (this.service.upgradeState == 0 || this.service.upgradeState == 1) {
			// A null result in state 2 or 3, or in state -1, is dropped without any event.
			VMTVApp.getInstance().postEvent(new Event("server_check_upgrade_failed", null));
		}
	}
}
