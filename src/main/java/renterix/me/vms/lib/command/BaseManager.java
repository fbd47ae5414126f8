package renterix.me.vms.lib.command;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.ApiImplFactory;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.BaseCallback;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.api.callback.ThreadWorker;
import renterix.me.vms.lib.api.callback.Worker;
import renterix.me.vms.lib.api2.FileApi;
import renterix.me.vms.lib.api2.LibraryApi;
import renterix.me.vms.lib.api2.ListApi;
import renterix.me.vms.lib.api2.LogApi;
import renterix.me.vms.lib.api2.OnlineSubtitleApi;
import renterix.me.vms.lib.api2.ServerInfoApi;
import renterix.me.vms.lib.api2.UpgradeApi;
import renterix.me.vms.lib.api2.VideoApi;
import renterix.me.vms.lib.exception.ApiException;

/**
 * Base of the managers a screen asks for through VmsRequests. Each manager runs its commands, one
 * at a time, on its own worker thread named after it; a command's result goes back through
 * onFailure, and its error through onError, to the screen's CommandExecutor, which runs them on
 * its own thread. Without a listener both are dropped.
 */
public abstract class BaseManager implements ErrorCallback, BaseCallback {
	protected final Context context;
	protected final Worker taskQueue = new ThreadWorker();
	private volatile CommandExecutor listener;

	public BaseManager(Context context, String name) {
		this.context = context;
		taskQueue.start(name);
	}

	public static ListModel$Sort buildSort(int method, int order) {
		return new ListModel$Sort(method, order);
	}

	@Override
	public void setListener(CommandExecutor commandExecutor) {
		this.listener = commandExecutor;
	}

	/**
	 * Stops the worker: commands not yet run are dropped, and later ones are never run.
	 */
	@Override
	public void cancel() {
		taskQueue.stop();
	}

	/**
	 * A command finished: its task goes to the listener, which runs it.
	 */
	@Override
	public void onFailure(AsyncLoadTask<?> task) {
		CommandExecutor executor = listener;
		if (executor != null) {
			executor.execute(task);
		}
	}

	@Override
	public void onError(Exception error, String commandName) {
		CommandExecutor executor = listener;
		if (executor != null) {
			executor.onError(error, commandName);
		}
	}

	@Override
	public void onPlaylistsByUser(AsyncLoadTask<List<VidOnMeMode.Playlist>> task, final String file) {
		taskQueue.execute(new Command<List<VidOnMeMode.Playlist>>(this, task, "getplayList") {
			@Override
			public void execute() throws IOException, jsonrpc.api.exception.JsonRpcException,
					jsonrpc.api.exception.ResponseException, ApiException {
				resultHolder.result = getVideoApi().getPlaylists(file);
			}
		});
	}

	@Override
	public void onPlaylists(AsyncLoadTask<List<VidOnMeMode.Playlist>> task, String type,
			String path, int sourceType, String playPath) {
		taskQueue.execute(new PlaylistCommand(this, this, task, "getplayList", task, type, path,
				sourceType, playPath));
	}

	protected VideoApi getVideoApi() throws ApiException {
		return ApiImplFactory.getClientApi(context);
	}

	protected ListApi getSettingsApi() throws ApiException {
		return ApiImplFactory.getLibraryApi(context);
	}

	protected LibraryApi getServerApi() throws ApiException {
		return ApiImplFactory.getDeviceApi(context);
	}

	protected LogApi getLibraryApi() throws ApiException {
		return ApiImplFactory.getSessionApi(context);
	}

	protected FileApi getPlaybackApi() throws ApiException {
		return ApiImplFactory.getChannelApi(context);
	}

	protected OnlineSubtitleApi getSubtitleApi() throws ApiException {
		return ApiImplFactory.getPlaybackApi(context);
	}

	protected ServerInfoApi getServerInfoApi() throws ApiException {
		return ApiImplFactory.getSettingsApi(context);
	}

	protected UpgradeApi getUpgradeApi() throws ApiException {
		return ApiImplFactory.getUploadApi(context);
	}
}
