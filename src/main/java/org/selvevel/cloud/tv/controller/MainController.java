/*
 * Coordinates the main screen's startup and shutdown. The constructor registers for app events and
 * server discovery. For a saved server it either opens an update screen or connects the player,
 * and it starts the background module-version parse. bindApkUpdateService connects to the update
 * service, and an update event from that service may show a version dialog. Discovery broadcasts
 * refresh the saved server's address. onDestroy removes the listeners and the binding, and
 * onStopServices disconnects the player and stops the background services.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.goland.newssdp.NewSsdp;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.VersionParser;
import org.selvevel.cloud.tv.service.ApkUpdateService;
import org.selvevel.cloud.tv.service.ApkUpdateState;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.VersionUpdateDialog;
import org.selvevel.cloud.tv.ui.fragment.UpdateServerFragment;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.browse.NewSsdpService;
import renterix.me.vms.lib.browse.BrowseListener;
import renterix.me.vms.lib.browse.VmsBrowser;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;
import renterix.me.vms.lib.util.VmsPlayer;

public final class MainController extends AbstractController implements EventListener, BrowseListener {

	/**
	 * Set by ApkUpdateConnection once bound. The update dialog is shown only while this is
	 * non-null.
	 */
	protected ApkUpdateService apkUpdateService;
	ServiceConnection apkServiceConnection;
	/**
	 * Written only by ApkUpdateConnection. It guards both binding and unbinding.
	 */
	boolean apkServiceBound;

	public MainController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		apkServiceConnection = new ApkUpdateConnection(this);
		VMTVApp.getInstance().registerListener(this);
		VmsBrowser.getInstance().registerListener(this);

		final MediaSource server = ServerManager.getInstance() .getCurrentSource();
		if (server != null) {
			// Protocol result 2 opens the server update screen with the host and port instead of
			// connecting the player.
			if (checkProtocol(server)==2) {
				Intent intent = new Intent(activity,
						FragmentManagerActivity.class);
				intent.putExtra("fragment_name",
						UpdateServerFragment.class.getName());
				intent.putExtra("type.extra", 1);
				intent.putExtra("host", server.getHost());
				intent.putExtra("port", server.getPort());
				activity.startActivity(intent);
			} else {
				VmsPlayer.getInstance().connect(server.getHost(), server.getPort().intValue(), activity.getApplication());
			}
		}
		// Parses the module versions off the constructing thread, so the asset read does not block
		// it.
		new Thread(new CorePlayerInfoLoader(this)).start();

	}
	
	public final void bindApkUpdateService() {
		if (!apkServiceBound) {
			final Intent intent = new Intent(activity, ApkUpdateService.class);
			activity.bindService(intent, apkServiceConnection, Context.BIND_AUTO_CREATE);			
		}
		
	}

	@Override
	public final void activate() {
		super.activate();
	}

	public final void onDestroy() {
		VMTVApp.getInstance().unregisterListener(this);
		VmsBrowser.getInstance().unregisterListener(this);
		try {
			// Unbinds only while the connection reports being bound. An IllegalArgumentException
			// from unbinding is ignored.
			if(apkServiceBound){
				activity.unbindService(apkServiceConnection);				
			}			
		} catch (IllegalArgumentException e) {}	
	}
	

	@Override
	public final void onRequestError(Exception ex, String tag) {
		
	}

	@Override
	public final void handleServerStatus(String action, NewSsdp.SStateInfo info) {
		// Only "refresh.find.vmsserver" broadcasts for the service types vms, vms-box and vms2 are
		// handled.
		if ("refresh.find.vmsserver".equals(action)) {
			String serviceType = info.service_type_;
			if ("vms".equals(serviceType) || "vms-box".equals(serviceType)
					|| "vms2".equals(serviceType)) {
				final String uuid = info.device_uuid_;
				final String ip = info.service_hostip_;
				final String portString = info.service_hostport_;
				// An empty or null port string falls back to 32080. For example "" gives 32080,
				// and "8080" gives 8080.
				int port = Integer.parseInt(TextUtils.isEmpty(portString) ? "32080"
						: portString);
				final String name = info.device_name_;
				final ServerManager serverManager = ServerManager.getInstance();
				MediaSource currentServer = serverManager.getCurrentSource();
				if (currentServer != null) {
					// The saved server matches when its path equals the trimmed uuid, so " abc "
					// matches path "abc". On a match it takes the new address, name and share
					// protocol, saves, reconnects and sets state 1.
					String currentUuid = uuid == null ? uuid : uuid.trim();
					if (currentServer.getPath().equals(currentUuid)) {
						AppLogger.info("MainController udpate renterix server ip "+ ip + " port" + " " + port);
						VDMLog.log(0, "udpate renterix server ip "+ ip + " port" + " " + port);
						currentServer.setHost(ip);
						currentServer.setPort(Integer.valueOf(port));
						currentServer.setName(name);
						currentServer.setShare(info.service_protocol_);
						serverManager.save();
						serverManager.connect();
						serverManager.setState(1);
					}
				}
			}
		}
	}

	public final void onStopServices() {
		final MediaSource server = ServerManager.getInstance().getCurrentSource();
		if (server != null) {
			// Disconnects the player before tearing down logging and the native user-center layer.
			// It then stops the login, discovery and update services through the application
			// context.
			VmsPlayer.getInstance().disconnect(server.getHost(), server.getPort(), activity.getApplicationContext());
		}
		VDMLog.close();
		JNIRenterixUtils.deinit();
		Intent intent = new Intent(activity.getApplicationContext(), LoginService.class);
		activity.getApplicationContext().stopService(intent);
		intent = new Intent(activity.getApplicationContext(), NewSsdpService.class);
		activity.getApplicationContext().stopService(intent);
		intent = new Intent(activity.getApplicationContext(),ApkUpdateService.class);
		activity.getApplicationContext().stopService(intent);
	}
	
	@Override
	public final void onEvent(Event event) {
		
		if ("refresh_apk_update".equals(event.getName())) {
			ApkUpdateState state = (ApkUpdateState)event.getData();			
			switch (state.state) {
			case 1:
				// The dialog is suppressed when the offered version equals the stored "no longer
				// remind" version. For example, stored "2.3" and offered "2.3" show nothing. It
				// also needs the update service to be bound.
				String last_remind_version = AppPrefs.getString("no_longer_remind_version_code", "");
				if (state != null && state.response!=null && !last_remind_version.equals(state.response.version)
						&& apkUpdateService != null) {
					File file = apkUpdateService.getDownloadedFile();
					VersionUpdateDialog updateView = new VersionUpdateDialog(
							activity);
					updateView.showUpdate(state, file, isForceUpgrade());
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Compares versions numerically component by component, e.g. installed "2.1.5" is lower
	 * than configured "2.2.0", so an upgrade is forced. A value that cannot be parsed
	 * means no force.
	 */
	private boolean isForceUpgrade() {
		boolean isforce = false;
		try {
			String strversion = MobclickAgent.getConfigParams(activity, "force_upgrade_gerneral");
			String realVersionName = VersionParser.getVersionName(activity);
			String[] forceParts = strversion.split("\\.");
			String[] realParts = realVersionName.split("\\.");
			// Shorter versions count as zero-padded, so "2.1" against "2.1.0" finds no difference,
			// and the loop ends with isforce false.
			for (int i = 0; i < Math.max(forceParts.length, realParts.length); i++) {
				int version = i < forceParts.length ? Integer.valueOf(forceParts[i]) : 0;
				int realVersion = i < realParts.length ? Integer.valueOf(realParts[i]) : 0;
				if (realVersion != version) {
					isforce = realVersion < version;
					break;
				}
			}
		} catch (NumberFormatException e) {
		}

		return isforce;
	}


}
