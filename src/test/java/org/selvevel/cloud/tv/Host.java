package org.selvevel.cloud.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.goland.newssdp.NewSsdp;

import mediaserver.MediaServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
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

    /** The stand-in stops, so nothing answers where discovery looks; discovery sees that at once. */
    public Host noServer() throws IOException {
        stop();
        server = null;
        NewSsdp.refreshServersList();
        return this;
    }
}
