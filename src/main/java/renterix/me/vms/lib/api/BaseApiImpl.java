package renterix.me.vms.lib.api;

import android.content.Context;

import renterix.me.dao.impl.DaoProvider;
import renterix.me.data.repository.SelveVelAccount;
import renterix.me.data.repository.SelveVelCache;
import renterix.me.data.repository.SelveVelDownload;
import renterix.me.data.repository.SelveVelFavorite;
import renterix.me.data.repository.SelveVelHistory;
import renterix.me.data.repository.SelveVelPreference;
import renterix.me.data.repository.SelveVelServer;
import renterix.me.data.repository.SelveVelSubtitle;
import renterix.me.data.repository.SelveVelSync;
import renterix.me.vms.lib.api2.JsonCallApi;

/**
 * Base for the remote API classes. Each instance gets its own ConnectClient and its own set of
 * DaoProvider repositories, all built from the context passed in.
 */
public abstract class BaseApiImpl {
	protected Context context;
	protected JsonCallApi connectClient;
	protected SelveVelServer settingsApi;

	protected SelveVelCache playbackApi;
	protected SelveVelDownload downloadApi;
	protected SelveVelHistory historyApi;
	protected SelveVelFavorite favoriteApi;
	protected SelveVelPreference preferenceApi;

	protected SelveVelSubtitle subtitleApi;
	protected SelveVelAccount accountApi;
	protected SelveVelSync syncApi;

	public BaseApiImpl(final Context context) {
		this.context = context;
		context.getApplicationContext();
		// Every subclass instance owns a separate client, so a host change has to reach each
		// instance through setHost.
		connectClient = new ConnectClient();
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
	 * Points this instance's client at a new server and user. Does nothing while connectClient is
	 * null.
	 */
	public final void setHost(String host, int port, String username) {
		if(connectClient != null) {
			connectClient.notify(host, port, username);
		}
	}
}
