/*
 * Keeps one application object reachable through getInstance and holds app-wide values such as the
 * current library id and version strings. Events posted from any thread reach the subscribed
 * listeners on the main thread, through a Handler bound to the main looper. Activities that
 * implement EventListener are subscribed when added and unsubscribed when removed. Every register
 * and unregister variant simply delegates to addEventListener or removeEventListener.
 */
package org.selvevel.cloud.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MiscUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application: app-wide state, the event bus and the list of open activities.
 */
public class VMTVApp extends Application {

    private static VMTVApp instance;

    /** Set by HomeActivity while it runs; read by BaseActivity. */
    public boolean homeStarted;

    /** The current profile; KeySuffix appends it to per-profile keys. */
    public int profileId;

    /**
     * Copy-on-write lists: dispatch walks a snapshot, so a listener that adds or removes listeners
     * inside onEvent neither throws nor changes the delivery already under way.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private final List<Activity> activities = new CopyOnWriteArrayList<Activity>();
    private Handler handler;

    /**
     * Stays -1 until setCurrentLibraryId is called; getCurrentLibraryId and getLibraryId both
     * return this same value.
     */
    private int currentLibraryId = -1;
    private int serverId;
    private String mkuDvdVersion;
    private String mkuBlurayVersion;
    private String playerVersion;

    public static VMTVApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Until this runs, getInstance returns null.
        instance = this;
        super.onCreate();
        // postEvent needs this handler when called off the main thread, so other threads may post
        // events only after onCreate has run.
        handler = new Handler(Looper.getMainLooper());
        // Universal Image Loader must be initialised before any screen loads an image through it;
        // loading before init throws.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Delivers the event to every listener on the main thread: at once when posted there, else
     * through the main looper.
     */
    public void postEvent(final Event event) {
        // Comparing loopers tells whether the caller is on the main thread. There the event is
        // dispatched synchronously, so every listener has run by the time postEvent returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    private void dispatch(Event event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public void addEventListener(EventListener listener) {
        // Ignores null and any listener already present by equals, so a listener added twice still
        // receives each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(EventListener listener) {
        addEventListener(listener);
    }

    public void unregisterListener(EventListener listener) {
        removeEventListener(listener);
    }

    public void register(EventListener listener) {
        addEventListener(listener);
    }

    public void unregister(EventListener listener) {
        removeEventListener(listener);
    }

    public void registerEventListener(EventListener listener) {
        addEventListener(listener);
    }

    public void unregisterEventListener(EventListener listener) {
        removeEventListener(listener);
    }

    public void unregisterController(EventListener listener) {
        removeEventListener(listener);
    }

    /** Keeps the activity and, where it listens for events, subscribes it. */
    public void addActivity(Activity activity) {
        // The activity list accepts the same activity twice, though the listener list does not;
        // removeActivity takes out one occurrence.
        activities.add(activity);
        if (activity instanceof EventListener) {
            addEventListener((EventListener) activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (activity instanceof EventListener) {
            removeEventListener((EventListener) activity);
        }
    }

    public int getCurrentLibraryId() {
        return currentLibraryId;
    }

    public void setCurrentLibraryId(int libraryId) {
        this.currentLibraryId = libraryId;
    }

    public int getLibraryId() {
        return currentLibraryId;
    }

    public int getServerId() {
        return serverId;
    }

    /** This device's Wi-Fi address, dotted. */
    public String getLocalAddress() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Gives an empty string when there is no WifiManager; otherwise MiscUtils.formatIpAddress
        // turns the int from getIpAddress into text.
        return wifi == null ? "" : MiscUtils.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
    }

    public String getMkuDvdVersion() {
        return mkuDvdVersion;
    }

    /**
     * Stores into mkuDvdVersion, which getMkuDvdVersion reads back; setBluRayVersion and
     * setPlayerCoreVersion pair with their getters the same way.
     */
    public void setDvdVersion(String version) {
        this.mkuDvdVersion = version;
    }

    public String getMkuBlurayVersion() {
        return mkuBlurayVersion;
    }

    public void setBluRayVersion(String version) {
        this.mkuBlurayVersion = version;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerCoreVersion(String version) {
        this.playerVersion = version;
    }
}
