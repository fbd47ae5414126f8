/*
 * Checks the screen saver on Home by moving the main looper's clock forward with idleFor: after
 * idling, a ScreenSaverView notice is added to Home's decor, then an intent to TempActivity
 * starts, which leads to PhotoStreamActivity playing the server's stream. The enable flag and the
 * wait time are AppPrefs values set before Home starts, and the flag is turned off again after
 * each test. ServerManager's current source is cleared before each Host is built.
 */
package org.selvevel.cloud.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.view.ScreenSaverView;
import org.selvevel.player.RenterixVideoView;

import java.time.Duration;

import renterix.me.vms.lib.util.ServerManager;

/** The screen saver: BaseActivity's idle timer on Home, then the photo stream of the current server. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest {
    private Host host;

    @Before
    public void startServer() throws Exception {
        ServerManager.getInstance().setCurrentSource(null);
        // The wait-time preference is set to 0 before each test; with it, the tests below expect
        // the notice after 51 seconds of idling and TempActivity 10 seconds after that.
        AppPrefs.setInt("scrren_savers_time", 0);
        host = new Host().startServer().provideServices();
    }

    @After
    public void stopServer() throws Exception {
        // Turned off after each test so the flag does not carry over into the next one.
        AppPrefs.setBoolean("is_open_scrren_savers", false);
        host.stop();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every task due in that span, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean noticeShown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // The notice is found as a ScreenSaverView added directly to the decor view.
            if (decor.getChildAt(i) instanceof ScreenSaverView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void idleHomeStartsThePhotoStreamOfTheCurrentServer() throws Exception {
        AppPrefs.setBoolean("is_open_scrren_savers", true);
        Activity home = host.startHome();
        host.run(home, 500);
        // 51 seconds of idling bring up the notice, and 10 more start TempActivity.
        idle(51);
        assertTrue(noticeShown(home));
        idle(10);
        Intent temp = host.run(home, 500);
        assertEquals(TempActivity.class.getName(), temp.getComponent().getClassName());

        Intent stream = host.run(host.launch(temp), 500);
        assertEquals(PhotoStreamActivity.class.getName(), stream.getComponent().getClassName());
        // The stream intent carries the server's host and port.
        assertEquals("127.0.0.1", stream.getStringExtra("video.host"));
        assertEquals(host.server.getPort(), stream.getIntExtra("video.port", 0));
        // the device's player core opens the server's picture stream under that name
        host.media("cloud tv", 2000);
        Activity saver = host.launch(stream);
        host.runWithSurfaces(saver, 300);
        assertTrue(((RenterixVideoView) saver.findViewById(R.id.vd_inner_videoview)).isPlaying());
        host.runWithSurfaces(saver, 3000);
        // The registered stream is 2000 ms long, so after a further 3 seconds of running it has
        // ended and the activity is finishing.
        assertTrue(saver.isFinishing());
    }

    @Test
    public void aKeyPutsTheScreenSaverOff() throws Exception {
        AppPrefs.setBoolean("is_open_scrren_savers", true);
        Activity home = host.startHome();
        host.run(home, 500);
        idle(51);
        // A key removes the notice and restarts the idle count: 50 seconds later nothing has
        // started, and 11 more start TempActivity, 61 seconds after the key.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertFalse(noticeShown(home));
        idle(50);
        assertNull(host.run(home, 200));
        idle(11);
        assertEquals(TempActivity.class.getName(), host.run(home, 200).getComponent().getClassName());
    }

    @Test
    public void nothingStartsWithTheScreenSaverOff() throws Exception {
        AppPrefs.setBoolean("is_open_scrren_savers", false);
        Activity home = host.startHome();
        host.run(home, 500);
        // Even 120 seconds of idling with the flag off add no notice and start nothing.
        idle(120);
        assertFalse(noticeShown(home));
        assertNull(host.run(home, 500));
    }
}
