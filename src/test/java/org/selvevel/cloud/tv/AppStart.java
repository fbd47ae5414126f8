package org.selvevel.cloud.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the host's part only. It starts the media-server stand-in on a loopback port, points
 * the app's discovery at it, and launches the app as Android would (Host): the Application from the
 * manifest, then the launcher activity, then each activity the app starts, running the main looper
 * meanwhile. For each screen it prints the activity, its fragments and the texts of its views, and
 * saves a PNG of it under target/screens/.
 * <p>
 * Run it with {@code mvn -q test -Dtest=AppStart} (README.md); -Dstart.firstStart=false starts as
 * a device that has run the app before, -Dstart.seconds=N changes how long it runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host().startServer().provideServices();
        String firstStart = System.getProperty("start.firstStart");
        if (firstStart != null) {
            host.app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("first_start", Boolean.parseBoolean(firstStart)).commit();
        }
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 20L);
        File screens = new File("target/screens");
        screens.mkdirs();
        try {
            Activity shown = host.launch(host.app.getPackageManager()
                    .getLaunchIntentForPackage(host.app.getPackageName()));
            int count = 0;
            Intent next;
            while ((next = host.run(shown, end - System.currentTimeMillis())) != null) {
                show(shown, screens, ++count);
                shown = host.launch(next);
            }
            show(shown, screens, ++count);
        } finally {
            host.stop();
        }
    }

    private static void show(Activity activity, File folder, int index) throws Exception {
        StringBuilder line = new StringBuilder("== screen " + index + ": " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        line.append(" / ").append(fragment.getClass().getSimpleName());
                    }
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
