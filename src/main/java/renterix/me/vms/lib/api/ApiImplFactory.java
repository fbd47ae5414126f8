/*
 * Lazily creates and caches one instance per API interface in static fields, so each getter builds
 * its implementation on first call and then returns that same instance. Most getters then call
 * applyCurrentHost, which reads the current server from ServerManager and passes it to applyHost.
 * applyHost walks every cached field and gives each non-null instance the host, port and username.
 * As a result, a host change reaches instances made earlier, while instances made later pick up
 * the current host when they are created. Getters that call DeviceInfo.checkContext declare
 * ApiException.
 */
package renterix.me.vms.lib.api;

import android.content.Context;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api2.CacheApi;
import renterix.me.vms.lib.api2.ClientApi;
import renterix.me.vms.lib.api2.FileApi;
import renterix.me.vms.lib.api2.LibraryApi;
import renterix.me.vms.lib.api2.ListApi;
import renterix.me.vms.lib.api2.LogApi;
import renterix.me.vms.lib.api2.MediaApi;
import renterix.me.vms.lib.api2.OnlineSubtitleApi;
import renterix.me.vms.lib.api2.PlaybackApi;
import renterix.me.vms.lib.api2.TvApi;
import renterix.me.vms.lib.api2.PluginApi;
import renterix.me.vms.lib.api2.ScanApi;
import renterix.me.vms.lib.api2.ServerInfoApi;
import renterix.me.vms.lib.api2.SettingsApi;
import renterix.me.vms.lib.api2.ShareApi;
import renterix.me.vms.lib.api2.SubtitleApi;
import renterix.me.vms.lib.api2.UpdateApi;
import renterix.me.vms.lib.api2.UpgradeApi;
import renterix.me.vms.lib.api2.UserApi;
import renterix.me.vms.lib.api2.VideoApi;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.DeviceInfo;
import renterix.me.vms.lib.util.ServerManager;

public abstract class ApiImplFactory {

	/**
	 * Each cached field starts null and is filled by its getter on first use; applyHost skips any
	 * field that is still null.
	 */
	private static VideoApi clientApi = null;
	private static ShareApi subtitleUploadApi = null;
	private static LogApi channelApi = null;
	private static ListApi libApi = null;
	private static UpdateApi connectClient = null;
	private static ServerInfoApi sessionApi = null;
	private static ScanApi uploadApi = null;
	private static OnlineSubtitleApi playbackApi = null;
	private static MediaApi stateApi = null;
	private static PlaybackApi logApi = null;

	private static SubtitleApi libraryCache;
	private static PluginApi mediaCache;
	private static TvApi playerCache;
	private static UserApi deviceCache;
	private static UpgradeApi uploadCache;
	private static LibraryApi logCache;
	/**
	 * getChannelApi returns this field, declared as OnlineChannelApi, through its FileApi
	 * interface.
	 */
	private static OnlineChannelApi channelCache;
	private static SettingsApi sessionCache;
	private static ClientApi subtitleCache;
	private static CacheApi hostCache;

	public static final String TAG = ApiImplFactory.class.getSimpleName();

	/**
	 * checkContext runs on every call and before the cache test, not only on creation. The cached
	 * instance keeps the context it was first built with, so contexts passed on later calls are
	 * not used.
	 */
	public static VideoApi getClientApi(final Context context)
			throws ApiException {
		DeviceInfo.checkContext(context);
		if (clientApi == null) {
			clientApi = new RemoteVideoLibrary(context);
			// Runs after the field is assigned, so the new instance is among those applyHost
			// updates.
			applyCurrentHost();
		}
		return clientApi;
	}

	public static LogApi getSessionApi(final Context context)
			throws ApiException {
		DeviceInfo.checkContext(context);
		if (channelApi == null) {
			channelApi = new PackageLogApi(context);
			applyCurrentHost();
		}
		return channelApi;
	}

	public static ListApi getLibraryApi(final Context context)
			throws ApiException {
		DeviceInfo.checkContext(context);
		if (libApi == null) {
			libApi = new ListApiImpl(context);
			applyCurrentHost();
		}
		return libApi;
	}

	public static OnlineSubtitleApi getPlaybackApi(final Context context)
			throws ApiException {
		DeviceInfo.checkContext(context);
		if (playbackApi == null) {
			playbackApi = new OnlineSubtitleApiImpl(context);
			applyCurrentHost();
		}
		return playbackApi;
	}

	public static ServerInfoApi getSettingsApi(final Context context)
			throws ApiException {
		DeviceInfo.checkContext(context);
		if (sessionApi == null) {
			sessionApi = new SessionApi(context);
			applyCurrentHost();
		}
		return sessionApi;
	}

	/**
	 * Unlike most getters, this one has no context check. The host is still applied on creation.
	 */
	public static SubtitleApi getSubtitleApi(final Context context) {
		if (libraryCache == null) {
			libraryCache = new ExternalSubtitleApi(context);
			applyCurrentHost();
		}
		return libraryCache;
	}

	/**
	 * There is no applyCurrentHost call here, so a new UpgradeApiImpl gets a host only when
	 * applyHost next runs, for example when another getter creates its instance.
	 */
	public static UpgradeApi getUploadApi(
			final Context context) throws ApiException {
		DeviceInfo.checkContext(context);
		if (uploadCache == null) {
			uploadCache = new UpgradeApiImpl(context);
		}
		return uploadCache;
	}

	public static LibraryApi getDeviceApi(
			final Context context) throws ApiException {
		DeviceInfo.checkContext(context);
		if (logCache == null) {
			logCache = new MediaLibraryFetcher(context);
			applyCurrentHost();
		}
		return logCache;
	}

	public static FileApi getChannelApi(final Context context)
			throws ApiException {
		DeviceInfo.checkContext(context);
		if (channelCache == null) {
			channelCache = new OnlineChannelApi(context);
			applyCurrentHost();
		}
		return channelCache;
	}

	/**
	 * There is no context check here. ClientStateApi takes host and port on each call, but a null
	 * username still falls back to the one pushed in by applyCurrentHost on creation.
	 */
	public static ClientApi getStateApi(final Context context) {
		if (subtitleCache == null) {
			subtitleCache = new ClientStateApi(context);
			applyCurrentHost();
		}
		return subtitleCache;
	}

	/**
	 * With no current source nothing changes. The source label goes in as tokenId and the password
	 * as null, while the username comes from ServerManager rather than the source. Because
	 * applyHost walks every cache, creating one instance also re-sends the current host to all
	 * instances made before it.
	 */
	private static void applyCurrentHost() {
		MediaSource source = ServerManager.getInstance().getCurrentSource();
		if (source != null) {
			String host = source.getHost();
			int port = source.getPort();
			String tokenId = source.getLabel();
			applyHost(host, port, ServerManager.getInstance().getUsername(), null, tokenId);
		}
	}

	/**
	 * password and tokenId are only written to the debug log, with the password shown as ******
	 * when non-null. Each instance receives just host, port and username through setHost.
	 */
	public static void applyHost(String host, int port, String username,
			String password, String tokenId) {
		AppLogger.debug("ApiImplFactory setHost host" + host + " port " + port
				+ " username " + username + " password "
				+ (password == null ? null : "******") + " tokenId"
				+ tokenId);
		if (clientApi != null) {
			clientApi.setHost(host, port, username);
		}
		if (subtitleUploadApi != null) {
			subtitleUploadApi.setHost(host, port, username);
		}
		if (channelApi != null) {
			channelApi.setHost(host, port, username);
		}
		if (libApi != null) {
			libApi.setHost(host, port, username);
		}
		if (connectClient != null) {
			connectClient.setHost(host, port, username);
		}
		if (sessionApi != null) {
			sessionApi.setHost(host, port, username);
		}
		if (playerCache != null) {
			playerCache.setHost(host, port, username);
		}
		if (playbackApi != null) {
			playbackApi.setHost(host, port, username);
		}
		if (uploadApi != null) {
			uploadApi.setHost(host, port, username);
		}
		if (logApi != null) {
			logApi.setHost(host, port, username);
		}

		if (libraryCache != null) {
			libraryCache.setHost(host, port, username);
		}
		if (mediaCache != null) {
			mediaCache.setHost(host, port, username);
		}

		if (deviceCache != null) {
			deviceCache.setHost(host, port, username);
		}
		if (uploadCache != null) {
			uploadCache.setHost(host, port, username);
		}

		if (logCache != null) {
			logCache.setHost(host, port, username);
		}

		if (stateApi != null) {
			stateApi.setHost(host, port, username);
		}
		if (channelCache != null) {
			channelCache.setHost(host, port, username);
		}
		if (sessionCache != null) {
			sessionCache.setHost(host, port, username);
		}
		if (subtitleCache != null) {
			subtitleCache.setHost(host, port, username);
		}
		if (hostCache != null) {
			hostCache.setHost(host, port, username);
		}

	}
}
