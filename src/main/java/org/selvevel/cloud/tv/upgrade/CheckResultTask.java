/*
 * Completion callback for the download request started by startDownload. A true result sends
 * message 0 to the service's handler, which starts polling upgrade state; otherwise it posts a
 * check-failed event.
 */
package org.selvevel.cloud.tv.upgrade;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class CheckResultTask  extends AsyncLoadTask<Boolean> {
	  final UpgradeServerService service;

	  CheckResultTask(UpgradeServerService paramUpgradeServerService)
	  {
	    this.service = paramUpgradeServerService;
	  }

	  @Override
	  public final void run()
	  {
	    // A null result is treated the same as false.
	    if ((this.result != null) && (((Boolean)this.result).booleanValue()))
	    {
	      this.service.handler.sendEmptyMessage(0);
	    }
	    else
	      VMTVApp.getInstance().postEvent(new Event("server_check_upgrade_failed", null));
	  }
}
