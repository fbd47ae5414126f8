package renterix.me.vms.lib.util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api.ApiImplFactory;
import renterix.me.vms.lib.server.KeyUtils;

/**
 * The media server the app works with, and the ones it has used. A screen that picks a server
 * sets it as the current source, then saves it (or only connects to it): connecting points every
 * API of the library at its address.
 */
public final class ServerManager {

	/** The servers saved so far, the current one among them. */
	public static final List<MediaSource> servers = new CopyOnWriteArrayList<MediaSource>();

	/**
	 * Whether a server is connected, by KeyUtils.toKey(name + "-" + host). Only the server
	 * connected last is marked.
	 */
	public static final Map<String, Boolean> connectionStates = new ConcurrentHashMap<String, Boolean>();

	private static final ServerManager instance = new ServerManager();

	private volatile MediaSource currentSource;
	private volatile boolean localServer;
	private volatile boolean connecting;
	/** 1 while the current server is reachable, 0 once discovery lost it. */
	private volatile int state;
	private volatile String username;

	private ServerManager() {
	}

	public static ServerManager getInstance() {
		return instance;
	}

	public MediaSource getCurrentSource() {
		return currentSource;
	}

	/**
	 * Only records the server; save() or connect() then puts it to use. null forgets it.
	 */
	public void setCurrentSource(MediaSource source) {
		currentSource = source;
	}

	/**
	 * Keeps the current server among the saved ones, in place of an equal entry, and connects to
	 * it. Does nothing without a current server.
	 */
	public void save() {
		MediaSource source = currentSource;
		if (source == null) {
			return;
		}
		servers.remove(source);
		servers.add(source);
		connect();
	}

	/**
	 * Points the library's APIs at the current server, with the signed-in user, and marks it as
	 * the connected one. Does nothing without a current server.
	 */
	public void connect() {
		MediaSource source = currentSource;
		if (source == null) {
			return;
		}
		AppLogger.info("ServerManager connect " + source.getHost() + ":" + source.getPort());
		ApiImplFactory.applyHost(source.getHost(), source.getPort(), username, null, source.getLabel());
		connectionStates.clear();
		connectionStates.put(KeyUtils.toKey(source.getName() + "-" + source.getHost()), Boolean.TRUE);
		connecting = false;
	}

	public boolean isLocalServer() {
		return localServer;
	}

	public void setLocalServer(boolean localServer) {
		this.localServer = localServer;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getUsername() {
		return username;
	}

	public void setUserName(String username) {
		this.username = username;
	}
}
