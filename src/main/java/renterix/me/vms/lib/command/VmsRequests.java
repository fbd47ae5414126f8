package renterix.me.vms.lib.command;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import renterix.me.vms.lib.api.callback.ApiCallback;
import renterix.me.vms.lib.api.callback.DefaultCallback;
import renterix.me.vms.lib.api.callback.EpisodeCallback;
import renterix.me.vms.lib.api.callback.FileListCallback;
import renterix.me.vms.lib.api.callback.FlagCallback;
import renterix.me.vms.lib.api.callback.MovieCallback;
import renterix.me.vms.lib.api.callback.OnlineSubtitleCallback;
import renterix.me.vms.lib.api.callback.ScanCallback;
import renterix.me.vms.lib.api.callback.ShareCallback;
import renterix.me.vms.lib.api.callback.SubtitleCallback;
import renterix.me.vms.lib.api.callback.TvShowCallback;
import renterix.me.vms.lib.api.callback.UpgradeCallback;
import renterix.me.vms.lib.api.request.ServerInfoConnector;

/**
 * Where a screen gets the manager for its requests. Each factory sets the given executor as the
 * manager's listener. The shared ones (instance, filterService, currentConnector, the upgrade
 * manager and the player's three) are made once and kept until released; the others are new on
 * each call.
 */
public final class VmsRequests {

	/** Shared by the movie screens (getInstance) and the private video screens (newInstance). */
	public static VideoManager instance;
	public static FilterManager filterService;
	/** The connector of the server info request under way, made by createServerInfoCallback. */
	public static ServerInfoManager currentConnector;
	public static ServerLogManager serverLogManager;

	private static ServerInfoManager upgradeManager;
	private static VideoManager apiCallback;
	private static VideoManager episodeCallback;
	private static VideoManager onlineSubtitleCallback;

	/** The managers of createClient, createLibraryCallback and createMovieLoader; see cancelAll. */
	private static final List<BaseManager> loaders = new CopyOnWriteArrayList<BaseManager>();

	private VmsRequests() {
	}

	private static <M extends BaseManager> M bind(M manager, CommandExecutor executor) {
		manager.setListener(executor);
		return manager;
	}

	private static <M extends BaseManager> M loader(M manager, CommandExecutor executor) {
		loaders.add(manager);
		return bind(manager, executor);
	}

	/**
	 * Stops the manager; nothing it was asked for reaches its listener any more.
	 */
	private static void drop(BaseManager manager) {
		if (manager != null) {
			manager.setListener(null);
			manager.cancel();
		}
	}

	private static synchronized VideoManager shared(Context context, CommandExecutor executor) {
		if (instance == null) {
			instance = new VideoManager(context);
		}
		return bind(instance, executor);
	}

	public static MovieCallback getInstance(Context context, CommandExecutor executor) {
		return shared(context, executor);
	}

	public static FileListCallback newInstance(Context context, CommandExecutor executor) {
		return shared(context, executor);
	}

	public static synchronized SubtitleCallback getFilterService(Context context, CommandExecutor executor) {
		if (filterService == null) {
			filterService = new FilterManager(context);
		}
		return bind(filterService, executor);
	}

	public static SubtitleCallback createDataManager(Context context, CommandExecutor executor) {
		return bind(new FilterManager(context), executor);
	}

	public static ScanCallback createClient(Context context, CommandExecutor executor) {
		return loader(new ChannelManager(context), executor);
	}

	/**
	 * The home screen's and the library grid's manager.
	 */
	public static HomeManager createLibraryCallback(Context context, CommandExecutor executor) {
		return loader(new HomeManager(context), executor);
	}

	public static ShareCallback createMovieLoader(Context context, CommandExecutor executor) {
		return loader(new CompositeVideoManager(context), executor);
	}

	public static TvShowCallback createTvShowCallback(Context context, CommandExecutor executor) {
		return bind(new VideoManager(context), executor);
	}

	public static FlagCallback getHistoryClient(Context context, CommandExecutor executor) {
		return bind(new VideoManager(context), executor);
	}

	public static DefaultCallback createDefaultCallback(Context context, CommandExecutor executor) {
		return bind(new ServerInfoManager(context), executor);
	}

	/**
	 * A new connector for a server info request; it replaces currentConnector, which the screen
	 * cancels to give up on the request.
	 */
	public static synchronized ServerInfoConnector createServerInfoCallback(Context context,
			CommandExecutor executor) {
		currentConnector = bind(new ServerInfoManager(context), executor);
		return currentConnector;
	}

	public static synchronized UpgradeCallback obtain(Context context, CommandExecutor executor) {
		if (upgradeManager == null) {
			upgradeManager = new ServerInfoManager(context);
		}
		return bind(upgradeManager, executor);
	}

	public static synchronized void release() {
		drop(upgradeManager);
		upgradeManager = null;
	}

	/**
	 * Cancels the managers that createClient, createLibraryCallback and createMovieLoader made
	 * since the last call; their screens make new ones.
	 */
	public static void cancelAll() {
		for (BaseManager manager : loaders) {
			drop(manager);
		}
		loaders.clear();
	}

	// ---- the player's managers: one each, until released

	public static synchronized ApiCallback createApiCallback(Context context, CommandExecutor executor) {
		releaseApiCallback();
		apiCallback = bind(new VideoManager(context), executor);
		return apiCallback;
	}

	public static synchronized EpisodeCallback createEpisodeCallback(Context context, CommandExecutor executor) {
		releaseEpisodeCallback();
		episodeCallback = bind(new VideoManager(context), executor);
		return episodeCallback;
	}

	public static synchronized OnlineSubtitleCallback createOnlineSubtitleCallback(Context context,
			CommandExecutor executor) {
		releaseOnlineSubtitleCallback();
		onlineSubtitleCallback = bind(new VideoManager(context), executor);
		return onlineSubtitleCallback;
	}

	public static synchronized void releaseApiCallback() {
		drop(apiCallback);
		apiCallback = null;
	}

	public static synchronized void releaseEpisodeCallback() {
		drop(episodeCallback);
		episodeCallback = null;
	}

	public static synchronized void releaseOnlineSubtitleCallback() {
		drop(onlineSubtitleCallback);
		onlineSubtitleCallback = null;
	}
}
