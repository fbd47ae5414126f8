/*
 * Each request becomes one command on this manager's worker thread, so requests run one at a time,
 * in the order they are queued. A command calls the server-info or upgrade API for the given host
 * and port and stores the answer in the task's result. BaseManager then passes the task to the
 * screen's CommandExecutor, or passes the error along with the command's name. Once cancel has
 * been called, no queued command runs.
 */
package renterix.me.vms.lib.command;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.exception.JsonRpcException;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.DefaultCallback;
import renterix.me.vms.lib.api.callback.UpgradeCallback;
import renterix.me.vms.lib.api.request.ServerInfoConnector;
import renterix.me.vms.lib.exception.ApiException;

/**
 * Queues the requests to a server given by its address: what it says about itself, and its own
 * upgrade.
 */
public final class ServerInfoManager extends BaseManager implements ServerInfoConnector,
		DefaultCallback, UpgradeCallback {

	public ServerInfoManager(Context context) {
		// The worker thread starts here, so the manager can take requests as soon as it is built.
		// Each instance has its own thread.
		super(context, "ServerInfoManager");
	}

	@Override
	public void onServerInfo(AsyncLoadTask<VidOnMeMode.ServerInfoV2> task, final String host,
			final int port, final String username) {
		// getServerInfoV2 is the name that onError reports if this call fails.
		taskQueue.execute(new Command<VidOnMeMode.ServerInfoV2>(this, task, "getServerInfoV2") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				// host, port and username are captured when the request is queued, so the call
				// uses those values even if it runs later.
				resultHolder.result = getServerInfoApi().getServerInfo(host, port, username);
			}
		});
	}

	/**
	 * Starts the download of the server's newer version; the result is whether it started.
	 */
	@Override
	public void onUpgradable(AsyncLoadTask<Boolean> task, final String host, final int port) {
		taskQueue.execute(new Command<Boolean>(this, task, "downloadVmsServerUpgrade") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getUpgradeApi().isUpgradable(host, port);
			}
		});
	}

	/**
	 * Installs the downloaded version; the result is whether it was installed.
	 */
	@Override
	public void onUpgrading(AsyncLoadTask<Boolean> task, final String host, final int port) {
		taskQueue.execute(new Command<Boolean>(this, task, "installVmsServerUpgrade") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getUpgradeApi().isUpgrading(host, port);
			}
		});
	}

	@Override
	public void onUpgradeState(AsyncLoadTask<VidOnMeMode.UpgradeState> task, final String host,
			final int port) {
		// To poll the state, queue this request again. Each request is a separate command that
		// waits behind any commands already queued.
		taskQueue.execute(new Command<VidOnMeMode.UpgradeState>(this, task, "getVmsServerUpgradeState") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getUpgradeApi().getUpgradeState(host, port);
			}
		});
	}
}
