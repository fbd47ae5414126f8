package renterix.me.vms.lib.browse;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import cn.goland.newssdp.NewSsdp;

/**
 * The listeners of server discovery. The three add/remove pairs are one operation under the names
 * the screens use; all work on one set.
 */
public final class VmsBrowser {
	public static final String ACTION_FIND = "refresh.find.vmsserver";
	public static final String ACTION_REMOVE = "refresh.remove.vmsserver";

	private static final VmsBrowser INSTANCE = new VmsBrowser();

	private final Set<BrowseListener> listeners = new CopyOnWriteArraySet<BrowseListener>();

	private VmsBrowser() {
	}

	public static VmsBrowser getInstance() {
		return INSTANCE;
	}

	public void addListener(BrowseListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(BrowseListener listener) {
		listeners.remove(listener);
	}

	public void addBrowseListener(BrowseListener listener) {
		addListener(listener);
	}

	public void removeBrowseListener(BrowseListener listener) {
		removeListener(listener);
	}

	public void registerListener(BrowseListener listener) {
		addListener(listener);
	}

	public void unregisterListener(BrowseListener listener) {
		removeListener(listener);
	}

	/**
	 * Passes a discovery event to every listener.
	 */
	void notifyListeners(String action, NewSsdp.SStateInfo info) {
		for (BrowseListener listener : listeners) {
			listener.handleServerStatus(action, info);
		}
	}
}
