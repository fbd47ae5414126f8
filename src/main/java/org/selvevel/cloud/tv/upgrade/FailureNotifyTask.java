/*
 * Runnable that the service's onError posts to turn a failed upgrade-state query into an app
 * event. The event it posts depends on whether the service was downloading (state 2) at the time.
 */
package org.selvevel.cloud.tv.upgrade;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;

final class FailureNotifyTask implements Runnable {

	final UpgradeServerService service;

	final String message;

	FailureNotifyTask(UpgradeServerService paramUpgradeServerService,
			String paramString) {
		this.service = paramUpgradeServerService;
		this.message = paramString;
	}

	@Override
	public final void run() {
		// Only failures of the upgrade-state query are reported; errors from any other method name
		// post nothing.
		if ("getVmsServerUpgradeState".equals(this.message)) {
			if (this.service.upgradeState == 2) {
				//下载升级失败
				VMTVApp.getInstance().postEvent(new Event("server_download_upgrade_failed", null));
				// Removing message 0 stops the handler's repeating state poll once a failure has
				// been reported.
				this.service.handler.removeMessages(0);
			} else {
				//检测升级失败
				VMTVApp.getInstance().postEvent(new Event("server_check_upgrade_failed",null));
				this.service.handler.removeMessages(0);
			}
		}
	}
}
