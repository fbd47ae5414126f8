/*
 * Common base for the JSON-RPC API implementations. The constructor gives each subclass its own
 * ConnectClient and nine repository handles from DaoProvider, and setHost forwards a server change
 * to that ConnectClient. Subclasses send their requests through connectClient.
 */
package renterix.me.vms.lib.api;

import android.content.Context;

import renterix.me.dao.impl.DaoProvider;
import renterix.me.listener.ClearListener;
import renterix.me.listener.CacheListener;
import renterix.me.listener.LoadListener;
import renterix.me.listener.SaveListener;
import renterix.me.listener.InsertListener;
import renterix.me.listener.RefreshListener;
import renterix.me.listener.UpdateListener;
import renterix.me.listener.QueryListener;
import renterix.me.listener.DeleteListener;

public abstract class BaseApiImpl {
	protected Context context;
	/**
	 * Each instance owns a fresh ConnectClient, and each ConnectClient takes its rpc client from
	 * JsonRpcClient.getInstance().
	 */
	protected ConnectClient connectClient;
	protected UpdateListener settingsApi;

	protected CacheListener playbackApi;
	protected LoadListener downloadApi;
	protected InsertListener historyApi;
	protected SaveListener favoriteApi;
	protected RefreshListener preferenceApi;

	protected QueryListener subtitleApi;
	protected ClearListener accountApi;
	protected DeleteListener syncApi;

	public BaseApiImpl(final Context context) {
		this.context = context;
		context.getApplicationContext();
		connectClient = new ConnectClient();
		// Every repository below is fetched with the context passed in.
		settingsApi = DaoProvider.getServerRepository(context);
		playbackApi = DaoProvider.getBackupFileRepository(context);
		downloadApi = DaoProvider.getUploadStatusRepository(context);
		historyApi = DaoProvider.getTrackRepository(context);
		favoriteApi = DaoProvider.getDownloadingRepository(context);
		preferenceApi = DaoProvider.getNetMediaRepository(context);
		subtitleApi = DaoProvider.getVideoRepository(context);
		accountApi = DaoProvider.getFileRepository(context);
		syncApi = DaoProvider.getTextRepository(context);
	}

	/**
	 * Final, so every subclass handles host changes the same way: ConnectClient.notify stores the
	 * username as the default for later per-call requests.
	 */
	public final void setHost(String host, int port, String username) {
		if(connectClient != null) {
			connectClient.notify(host, port, username);
		}
	}
}
