package org.selvevel.cloud.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mediaserver.MediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the host's part only. It starts the media-server stand-in on a loopback port, points
 * the app's discovery at it (the system property newssdp.servers), and launches the app as Android
 * would: the Application from the manifest, then the launcher activity, then each activity and
 * service the app starts, running the main looper meanwhile. For each screen it prints the activity,
 * its fragments and the texts of its views, and saves a PNG of it under target/screens/.
 * <p>
 * Run it with {@code mvn -q test -Dtest=AppStart} (see README.md); -Dstart.firstStart=false starts
 * as a device that has run the app before, -Dstart.seconds=N changes how long it runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        MediaServer server = new MediaServer(new File("stubs/data/library.json"), 0);
        System.setProperty("newssdp.servers", "127.0.0.1:" + server.getPort());
        Application app = RuntimeEnvironment.getApplication();
        String firstStart = System.getProperty("start.firstStart");
        if (firstStart != null) {
            app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("first_start", Boolean.parseBoolean(firstStart)).commit();
        }
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 20L);
        File screens = new File("target/screens");
        screens.mkdirs();
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = launch(intent);
            int count = 0;
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                ShadowApplication host = shadowOf(app);
                Intent service = host.getNextStartedService();
                if (service != null) {
                    runService(service);
                }
                Intent next = host.getNextStartedActivity();
                if (next != null) {
                    show(shown, screens, ++count);
                    shown = launch(next);
                }
            }
            show(shown, screens, ++count);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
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

    private static void show(Activity activity, File folder, int index) throws Exception {
        StringBuilder line = new StringBuilder("== screen " + index + ": " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
                if (fragment != null) {
                    line.append(" / ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        System.out.println(line);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(folder, index + "-" + activity.getClass().getSimpleName() + ".png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("   saved " + png);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
