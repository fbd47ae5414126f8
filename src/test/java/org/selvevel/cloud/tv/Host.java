package org.selvevel.cloud.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import mediaserver.MediaServer;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's part, for the start and the tests: the media-server stand-in on a loopback port that
 * discovery is pointed at, the app's services made and bound as Android would, and the main looper
 * run while background work goes on, with the clips a VideoView is given played to their end.
 */
public final class Host {
    private final Set<VideoView> played = new HashSet<VideoView>();
    public final Application app = RuntimeEnvironment.getApplication();
    public MediaServer server;

    /** Starts the media-server stand-in on a free loopback port and points discovery at it. */
    public Host startServer() throws IOException {
        server = new MediaServer(new File("stubs/data/library.json"), 0);
        System.setProperty("newssdp.servers", "127.0.0.1:" + server.getPort());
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
            Service service = Robolectric.buildService(type, intent).create().get();
            IBinder binder = service.onBind(intent);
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
            drawWindows();
            ShadowApplication host = shadowOf(app);
            Intent service;
            while ((service = host.getNextStartedService()) != null) {
                startService(service);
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

    /**
     * The stand-in is the server the app works with, as the splash leaves it when discovery has
     * found it: the screens can then be opened with the intents the program builds.
     */
    public Host connect() {
        ServerManager manager = ServerManager.getInstance();
        manager.setCurrentSource(new MediaSource("127.0.0.1", "127.0.0.1", server.getPort(), "vms",
                "SelveVel", null, null, null, null, null, null));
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

    /** A key pressed and released on the remote, as the window that holds the view receives it. */
    public boolean press(View window, int keyCode) {
        long now = SystemClock.uptimeMillis();
        boolean handled = window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        return handled;
    }

    /** The windows on the screen, the last one shown last (a panel a screen adds comes after it). */
    public List<View> windows() {
        return WindowManagerGlobal.getInstance().getWindowViews();
    }

    /** Draws each window that changed, as the screen does each frame: scrolls and slides go on. */
    private void drawWindows() {
        for (View window : windows()) {
            if (window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                        Bitmap.Config.ARGB_8888)));
            }
        }
    }
}
