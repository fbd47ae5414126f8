/*
 * Polls the server after an upgrade install until it answers or the attempt budget runs out. Each
 * run raises the owner's retryCount; a non-null owner.serverInfo ends the poll as success,
 * otherwise a fresh connector sends another server-info request to the stored host and port.
 * ServerUpgradeFragment first posts this runnable 10 s after server_install_finished and reposts
 * it 5 s after each failed getServerInfoV2 request. On the 100th run it gives up, so at most 99
 * requests go out, then closes the dialog, allows exit and shows the install-failed dialog.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.util.AppLogger;

final class ServerInstallPoller implements Runnable {

	final org.selvevel.cloud.tv.controller.ServerUpgradeFragment owner;


	ServerInstallPoller(ServerUpgradeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.retryCount = 1 + this.owner.retryCount;
		if (this.owner.retryCount < 100) {
			AppLogger.debug("定时器启动 i=" + this.owner.retryCount);
			if(this.owner.serverInfo != null){
				// Clearing installing lets the back key dismiss the dialog again; nothing is
				// posted on this path, so polling stops.
				this.owner.installing = false;
				this.owner.dismissUpgradeDialog();
				AppLogger.debug("mServerInfo！=null,安装成功！");
			}else{
				// A new connector for each attempt, built with the owner as its listener.
				this.owner.serverConnection = VmsRequests.createServerInfoCallback(
						this.owner.activity.getApplicationContext(),this.owner);
				VDMLog.log(1, "connect server host"+ this.owner.serverHost
						+ " port " + this.owner.serverPort);
				JNIRenterixUtils.UserInfo userInfo = JNIRenterixUtils
						.getCurrentUserInfo();
				this.owner.serverConnection.onServerInfo(new ServerInstallTask(this.owner,this.owner.serverHost,
						this.owner.serverPort),
						this.owner.serverHost, this.owner.serverPort,
						userInfo == null ? null : userInfo.username);
			}
		} else {
			this.owner.dismissUpgradeDialog();
			this.owner.canExit = true;
			this.owner.showInstallFailedDialog();
			AppLogger.debug("安装失败！");
		}
	}
}
