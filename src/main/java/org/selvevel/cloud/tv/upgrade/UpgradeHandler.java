/*
 * Handler that advances the service's upgrade steps from queued messages. Message 0 marks the
 * download as in progress and queries upgrade state again. Message 1 reruns the version check with
 * the stored address and port. The service is held weakly, and messages that arrive after it has
 * been collected do nothing.
 */
package org.selvevel.cloud.tv.upgrade;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.command.VmsRequests;

final class UpgradeHandler extends Handler {
	/**
	 * Weak reference so that delayed messages still in the queue do not keep a destroyed service
	 * alive.
	 */
	private final WeakReference<UpgradeServerService> serviceRef;
	  
	  public UpgradeHandler(UpgradeServerService upgradeService)
	  {
	    this.serviceRef = new WeakReference<UpgradeServerService>(upgradeService);
	  }

	  @Override
	  public final void handleMessage(Message msg)
	  {
	    super.handleMessage(msg);
	    UpgradeServerService upgradeService = (UpgradeServerService)this.serviceRef.get();
	    if (upgradeService != null)
	    {
	      switch (msg.what)
	      {
	      case 0:
	        // Message 0 sets state 2 and issues another state query. UpgradeStateTask re-sends
	        // message 0 after 2000 ms while the response is download, so this forms the polling
	        // loop.
	        upgradeService.upgradeState = 2;
	        // The request object is obtained again and the listener re-attached before the call,
	        // as the service's start methods also do.
	        upgradeService.upgradeManager = VmsRequests.obtain(
						upgradeService.getApplicationContext(), upgradeService);
	        upgradeService.upgradeManager.setListener(upgradeService);
	        upgradeService.upgradeManager.onUpgradeState(
						upgradeService.upgradeCallback, upgradeService.serverAddress,
						upgradeService.serverPort);
	        break;
	      case 1:
	        // startCheck assigns state 0 immediately after this line.
	        upgradeService.upgradeState = 3;
	        upgradeService.startCheck(upgradeService.serverAddress, upgradeService.serverPort);
	      }
	    }
	  }
}
