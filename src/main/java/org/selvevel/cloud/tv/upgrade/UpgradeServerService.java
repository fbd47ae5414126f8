/*
 * Android service that runs a server upgrade in stages: version check, download, then install.
 * Each stage is an asynchronous request through the VmsRequests object, sent with the stored
 * server address and port. Stages start from Intent actions or from direct calls by bound clients.
 * Results come back to UpgradeStateTask, CheckResultTask and InstallFinishTask, which post app
 * events, read the shared upgradeState field and drive UpgradeHandler's polling. As its own
 * CommandExecutor, the service posts callbacks and errors to a new Handler on the calling thread's
 * looper.
 */
package org.selvevel.cloud.tv.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.UpgradeCallback;
import renterix.me.vms.lib.command.CommandExecutor;
import renterix.me.vms.lib.command.VmsRequests;

public class UpgradeServerService extends Service implements
		CommandExecutor {

	public static final String TAG = UpgradeServerService.class
			.getSimpleName();

	public UpgradeBinder binder = new UpgradeBinder(this);

	/**
	 * -1 means idle or stopped; startCheck sets 0, startDownload 1, handler message 0 and a
	 * download response 2, startInstall 3.
	 */
	public int upgradeState = -1;

	/**
	 * Set from the boolean extra of the same name on a check_update intent, defaulting to false.
	 */
	public boolean checkOnly = false;

	// 0 检测更新中
	// 1 已发现新版本，等待下载
	// 2 下载更新中
	// 3 等待安装

	String serverAddress;

	/**
	 * Address and port are stored by startCheck and reused by the download, install and handler
	 * paths. A check_update intent reuses whatever was stored last, which is null and 0 before any
	 * direct startCheck call.
	 */
	int serverPort;

	/**
	 * Created along with the service; stopUpgrade clears all of its pending messages.
	 */
	final UpgradeHandler handler = new UpgradeHandler(this);

	UpgradeCallback upgradeManager;

	/**
	 * One callback object is shared by every upgrade-state query, both from startCheck and from
	 * the handler's polling.
	 */
	AsyncLoadTask<VidOnMeMode.UpgradeState> upgradeCallback = new UpgradeStateTask(
			this);

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is ignored, and no stage starts.
		if (intent != null) {
			String action = intent.getAction();
			if ("check_update".equals(action)) {
				this.upgradeState = 0;
				this.checkOnly = intent.getBooleanExtra(
						"check_update", false);
				startCheck(this.serverAddress, this.serverPort);
			} else if ("start_download".equals(action)) {
				startDownload();
			} else if ("stop_update".equals(action)) {
				this.upgradeState = -1;
				stopUpgrade();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Obtained here so that stopUpgrade, which onDestroy calls, has an object to detach even
		// if no action ever ran.
		this.upgradeManager = VmsRequests
				.obtain(this.getApplicationContext(), this);
		this.upgradeManager.setListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopUpgrade();
	}

	public final void stopUpgrade() {
		// A null token removes every pending callback and message, which ends the download polling
		// loop.
		this.handler.removeCallbacksAndMessages(null);
		VmsRequests.release();
		this.upgradeManager.setListener(null);
	}

	public final void startCheck(String address, int port) {
		this.serverAddress = address;
		this.serverPort = port;
		this.upgradeState = 0;
		// Each start method obtains the request object again and registers this service as
		// listener before issuing its own call.
		this.upgradeManager = VmsRequests.obtain(this.getApplicationContext(),
				this);
		this.upgradeManager.setListener(this);
		this.upgradeManager.onUpgradeState(this.upgradeCallback, address,
				port);
	}

	public final void startDownload() {
		this.upgradeState = 1;
		this.upgradeManager = VmsRequests.obtain(this.getApplicationContext(),
				this);
		this.upgradeManager.setListener(this);
		// Completion goes to CheckResultTask, which starts the polling through message 0 on a true
		// result.
		this.upgradeManager.onUpgradable(new CheckResultTask(this),
				this.serverAddress, this.serverPort);
	}

	public final void startInstall() {
		this.upgradeState = 3;
		this.upgradeManager = VmsRequests.obtain(this.getApplicationContext(),
				this);
		this.upgradeManager.setListener(this);
		// Install completion is reported by InstallFinishTask; install-related state responses
		// seen while polling only stop the poll.
		this.upgradeManager.onUpgrading(new InstallFinishTask(this),
				this.serverAddress, this.serverPort);
	}

	@Override
	public final void onError(Exception ex, String method) {
		// The failure is posted rather than handled inline; the method name decides which event
		// FailureNotifyTask posts.
		new Handler().post(new FailureNotifyTask(this, method));
	}

	@Override
	public final void execute(Runnable command) {
		// Callback tasks run later on the looper of the thread that calls this, so that thread
		// needs a Looper.
		new Handler().post(command);
	}
}
