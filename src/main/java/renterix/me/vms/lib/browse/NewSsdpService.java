package renterix.me.vms.lib.browse;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.goland.newssdp.NewSsdp;
import renterix.me.vms.lib.util.AppLogger;

/**
 * Runs server discovery while the app is up: on its own thread it asks NewSsdp for the servers
 * every few seconds and tells VmsBrowser's listeners which ones appeared, changed address or went
 * away.
 */
public class NewSsdpService extends Service {
	static final long INTERVAL_MS = 3000L;

	private HandlerThread thread;
	private Handler handler;
	/** The servers of the last round, by uuid. */
	private final Map<String, NewSsdp.SStateInfo> known = new HashMap<String, NewSsdp.SStateInfo>();

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			scanOnce();
			handler.postDelayed(this, INTERVAL_MS);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		thread = new HandlerThread("NewSsdpService");
		thread.start();
		handler = new Handler(thread.getLooper());
		AppLogger.info("NewSsdpService onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A new start scans at once; the rounds then go on every INTERVAL_MS.
		handler.removeCallbacks(scan);
		handler.post(scan);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(scan);
		thread.quit();
		AppLogger.info("NewSsdpService onDestroy");
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * One round: a server that is new, or whose address changed, is reported found; one that is
	 * no longer listed is reported removed.
	 */
	final void scanOnce() {
		NewSsdp.refreshServersList();
		List<NewSsdp.SStateInfo> servers = NewSsdp.getServersList();
		Map<String, NewSsdp.SStateInfo> seen = new HashMap<String, NewSsdp.SStateInfo>();
		if (servers != null) {
			for (NewSsdp.SStateInfo info : servers) {
				if (info == null || info.device_uuid_ == null) {
					continue;
				}
				seen.put(info.device_uuid_, info);
				NewSsdp.SStateInfo old = known.get(info.device_uuid_);
				if (old == null || !address(old).equals(address(info))) {
					VmsBrowser.getInstance().notifyListeners(VmsBrowser.ACTION_FIND, info);
				}
			}
		}
		for (NewSsdp.SStateInfo old : known.values()) {
			if (!seen.containsKey(old.device_uuid_)) {
				VmsBrowser.getInstance().notifyListeners(VmsBrowser.ACTION_REMOVE, old);
			}
		}
		known.clear();
		known.putAll(seen);
	}

	private static String address(NewSsdp.SStateInfo info) {
		return info.service_hostip_ + ":" + info.service_hostport_ + ":" + info.device_name_;
	}
}
