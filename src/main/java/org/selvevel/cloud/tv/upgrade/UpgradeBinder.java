/*
 * Binder returned from the service's onBind so that bound clients can reach the service instance
 * through getService.
 */
package org.selvevel.cloud.tv.upgrade;

import android.os.Binder;

public final class UpgradeBinder extends Binder {
	final UpgradeServerService service;
	  
	 public UpgradeBinder(UpgradeServerService upgradeService)
	  {
	    this.service = upgradeService;
	  }

	  public final UpgradeServerService getService()
	  {
	    return this.service;
	  }

	
}
