package org.selvevel.cloud.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.goland.newssdp.NewSsdp;

import mediaserver.MediaServer;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.selvevel.cloud.tv.event.AppPrefs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The device's part, for the start and the tests: the media-server stand-in on a loopback port that
 * discovery is pointed at, the app's services made and bound as Android would, and the main looper
 * run while background work goes on, with the clips a VideoView is given played to their end.
 */
public final class Host {
    private final Set<VideoView> played = new HashSet<VideoView>();
    /** The services made by provideServices, by class name, until the app stops them. */
    private final Map<String, ServiceController<? extends Service>> services =
            new HashMap<String, ServiceController<? extends Service>>();
    public final Application app = RuntimeEnvironment.getApplication();
    public MediaServer server;

    /** Starts the media-server stand-in on a free loopback port and points discovery at it. */
    public Host startServer() throws IOException {
        server = new MediaServer(new File("stubs/data/library.json"), 0);
        System.setProperty("newssdp.servers", "127.0.0.1:" + server.getPort());
        NewSsdp.refreshServersList();
        return this;
    }

    public void stop() throws IOException {
        if (server != null) {
            server.stop();
        }
    }

    /** Makes each service of the manifest, so that binding to it hands over its binder. */
    @SuppressWarnings("unchecked")
    public Host provideServices() throws Exception {
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services) {
            Class<? extends Service> type;
            try {
                type = (Class<? extends Service>) Class.forName(info.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Intent intent = new Intent(app, type);
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            this.services.put(info.name, controller);
            IBinder binder = controller.get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, type), binder);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper for about the given time while background threads go on; starts the
     * services the app starts and plays the clips of the shown activity. Returns the next activity
     * the app started, or null.
     */
    public Intent run(Activity shown, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ShadowApplication host = shadowOf(app);
            Intent service;
            while ((service = host.getNextStartedService()) != null) {
                startService(service);
            }
            while ((service = host.getNextStoppedService()) != null) {
                // a service the app stops is destroyed, as Android does
                ServiceController<? extends Service> stopped = service.getComponent() == null ? null
                        : services.remove(service.getComponent().getClassName());
                if (stopped != null) {
                    stopped.destroy();
                }
            }
            if (shown != null) {
                playClips(shown.getWindow().getDecorView());
            }
            Intent next = host.getNextStartedActivity();
            if (next != null) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        if (intent.getComponent() == null) {
            return;
        }
        try {
            Class<? extends Service> type =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            System.out.println("service not found: " + intent.getComponent());
        }
    }

    /** A clip that was given to a VideoView prepares, plays and ends. */
    private void playClips(View view) {
        if (view instanceof VideoView) {
            VideoView video = (VideoView) view;
            ShadowVideoView shadow = shadowOf(video);
            if (shadow.getVideoURIString() == null && shadow.getVideoPath() == null || !played.add(video)) {
                return;
            }
            if (shadow.getOnPreparedListener() != null) {
                shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
            }
            if (shadow.getOnCompletionListener() != null) {
                shadow.getOnCompletionListener().onCompletion(new MediaPlayer());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                playClips(group.getChildAt(i));
            }
        }
    }

    /** Starts the app as a device that has run it before: the splash, then Home, which it returns. */
    public Activity startHome() throws Exception {
        app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("first_start", false).commit();
        // AppPrefs keeps the preferences of the app it was first loaded with (the sandbox is shared).
        AppPrefs.setBoolean("first_start", false);
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return launch(run(splash, 20000));
    }

    /** Runs as run does until the condition holds (activities started meanwhile are not reported). */
    public boolean runUntil(Activity shown, long millis, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            run(shown, 50);
        }
        return true;
    }

    /** Hands the result a finished activity set to the activity that started it for one. */
    public void returnResult(Activity caller, Intent request, Activity finished) {
        ShadowActivity result = shadowOf(finished);
        shadowOf(caller).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    /** The app's windows, the one added last on top: activities, panels and popups. */
    public List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** A key of the remote pressed and let go: the device sends it to the window on top. */
    public void press(int keyCode) {
        List<View> windows = windows();
        View top = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /**
     * Runs the main looper for the given time, drawing each window at every step as the device
     * draws its frames, so that what moves as it is drawn (a drawer sliding open) moves.
     */
    public void runDrawn(long millis) {
        for (long time = 0; time < millis; time += 50) {
            for (View window : windows()) {
                if (window.getWidth() > 0 && window.getHeight() > 0) {
                    window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                            Bitmap.Config.ARGB_8888)));
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts the media-server stand-in on the given data file, as startServer() does. */
    public Host startServer(File data) throws IOException {
        server = new MediaServer(data, 0);
        System.setProperty("newssdp.servers", "127.0.0.1:" + server.getPort());
        NewSsdp.refreshServersList();
        return this;
    }

    /** Starts the stand-in on a copy of its data, written under folder after change has edited it. */
    public Host startServer(TemporaryFolder folder, Consumer<ObjectNode> change) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = (ObjectNode) mapper.readTree(new File("stubs/data/library.json"));
        change.accept(data);
        File file = folder.newFile();
        mapper.writeValue(file, data);
        return startServer(file);
    }

    /** The texts that the shown windows (activities, dialogs, popups) show now. */
    public List<String> shownTexts() {
        List<String> texts = new ArrayList<String>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            addTexts(windows.getRootView(name), texts);
        }
        return texts;
    }

    /** The view with the given id in the shown windows, the latest window first; null if none. */
    public View findView(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static void addTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private final Set<SurfaceView> surfaced = new HashSet<SurfaceView>();
    /** How long each file plays, by the path or address the player is given. */
    private final Map<String, ShadowMediaPlayer.MediaInfo> media = new HashMap<String, ShadowMediaPlayer.MediaInfo>();

    public Host() {
        ShadowMediaPlayer.setMediaInfoProvider(this::open);
    }

    /** The device can open the file at this path (as the player is given it): it plays for the given time. */
    public ShadowMediaPlayer.MediaInfo media(String path, int millis) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 0);
        media.put(path, info);
        return info;
    }

    /**
     * MediaPlayer opens a source: an HTTP address is read whole, as the device reads it from the
     * server (a file the server hasn't got, or no server there, can't be opened). A server's
     * /download/ address plays as long as media() set for the path it names.
     */
    private ShadowMediaPlayer.MediaInfo open(DataSource source) {
        String address = ReflectionHelpers.getField(source, "dataSource");
        try {
            if (address.startsWith("http://")) {
                InputStream in = new URL(address).openStream();
                while (in.read() >= 0) {
                    // the whole file, as a player reads it
                }
                in.close();
            }
            int download = address.indexOf("/download/");
            return media.containsKey(address) || download < 0 ? media.get(address)
                    : media.get(URLDecoder.decode(address.substring(download + 10), "UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Like run, while the window gives each shown SurfaceView of the activity its surface and
     * takes it back when the view is hidden, as the device's window does.
     */
    public Intent runWithSurfaces(Activity shown, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            surfaces(shown.getWindow().getDecorView());
            Intent next = run(shown, 0);
            if (next != null) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private void surfaces(View view) {
        if (view instanceof SurfaceView) {
            SurfaceView surface = (SurfaceView) view;
            boolean shown = surface.isShown();
            if (shown == surfaced.contains(surface)) {
                return;
            }
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                if (shown) {
                    callback.surfaceCreated(holder);
                } else {
                    callback.surfaceDestroyed(holder);
                }
            }
            if (shown) {
                surfaced.add(surface);
            } else {
                surfaced.remove(surface);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                surfaces(group.getChildAt(i));
            }
        }
    }

    /**
     * The stand-in is the server the app works with, as the splash leaves it when discovery has
     * found it: the screens can then be opened with the intents the program builds.
     */
    public Host connect() {
        ServerManager manager = ServerManager.getInstance();
        manager.setCurrentSource(new MediaSource("127.0.0.1", "127.0.0.1", server.getPort(), "vms",
                "SelveVel", null, null, null, String.valueOf(server.getPort()), null, null));
        manager.connect();
        manager.setState(1);
        return this;
    }

    /**
     * A TV remote drives the device: no touch mode, so views take focus and keys move it; and the
     * device has been on for a while when its keys are pressed.
     */
    public Host remote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        return this;
    }

    /** The stand-in stops, so nothing answers where discovery looks; discovery sees that at once. */
    public Host noServer() throws IOException {
        stop();
        server = null;
        NewSsdp.refreshServersList();
        return this;
    }

    /** Types text into a field of the screen through the edit screen that the field's click opens. */
    public void type(Activity screen, int field, String text) throws Exception {
        screen.findViewById(field).performClick();
        Intent editIntent = run(screen, 2000);
        Activity edit = launch(editIntent);
        ((TextView) edit.findViewById(R.id.edit_text_content)).setText(text);
        edit.findViewById(R.id.edit_text_return_btn).performClick();
        returnResult(screen, editIntent, edit);
    }
}
