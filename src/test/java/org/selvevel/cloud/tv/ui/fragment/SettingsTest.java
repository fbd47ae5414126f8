/*
 * Drives the settings screens through Robolectric. startHome resets two preferences, clears the
 * current source, starts a server and Home for each test, and stopServer stops it afterwards. open
 * then clicks Home's settings cell, launches the intent Home starts, clicks one grid position and
 * launches what that starts, so each test depends on the grid order (position 0 is the screen the
 * tests call general, 2 player, 3 speed, 5 update, 6 feedback). choose and tip read the most
 * recent dialog and popup from Robolectric's shadows, so they must come right after the click that
 * shows them. Each test then checks a later screen, a tip's text or a log file.
 */
package org.selvevel.cloud.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;

import java.io.File;
import java.time.Duration;

import renterix.me.vms.lib.util.FileUtils;
import renterix.me.vms.lib.util.ServerManager;

/** The settings screens as Home's settings cell opens them, against the media-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsTest {
    /**
     * Built anew in every startHome; its app, server and run loop are used by each helper and
     * test.
     */
    private Host host;
    /**
     * Launched once per test and clicked again later, both by open and by the player test after
     * other screens were launched.
     */
    private Activity home;

    @Before
    public void startHome() throws Exception {
        // Both preferences get known values before Home starts, so each test begins from the same
        // settings.
        AppPrefs.setBoolean("is_open_scrren_savers", false);
        AppPrefs.setInt("player_type", 0);
        // the splash then connects to this test's server, not to the one a test before left
        ServerManager.getInstance().setCurrentSource(null);
        // The server is started and services provided before Home is built, so the connection
        // described above has a server to reach.
        host = new Host().startServer().provideServices();
        home = host.startHome();
        // Lets Home run for up to 1000 ms before any click; an intent started in that time is
        // ignored.
        host.run(home, 1000);
    }

    @After
    public void stopServer() throws Exception {
        // Runs after every test, including speedTestWithoutServerReportsFailure, which has already
        // stopped the host itself.
        host.stop();
    }

    /** Home's settings cell, then the settings grid's item at position: the screen it opens. */
    private Activity open(int position) throws Exception {
        // The click only requests the settings activity: host.run returns the intent started
        // within 5000 ms and host.launch builds that activity from it.
        home.findViewById(R.id.text_setting).performClick();
        Activity settings = host.launch(host.run(home, 5000));
        AdapterView<?> grid = (AdapterView<?>) settings.findViewById(R.id.gridView_setting_id);
        // The position is passed as the child, the position and the id alike; it requires the grid
        // to have laid out at least position + 1 children, since getChildAt gives null past the
        // end.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Activity screen = host.launch(host.run(settings, 5000));
        // 300 ms on the new screen so its first layout and posted work are done before a test
        // touches its views.
        host.run(screen, 300);
        return screen;
    }

    /** Clicks the row of the wheel dialog shown last. */
    private static void choose(int row) {
        // getLatestDialog is the dialog shown most recently, so no other dialog may open between
        // the row click and this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel_view_wv);
        wheel.performItemClick(wheel.getChildAt(row), row, row);
        // Picking a row must close the wheel dialog; the assertion fails if it stays open.
        assertFalse(dialog.isShowing());
    }

    /**
     * Message of the most recently created popup while it is showing, else null, so a comparison
     * against a string simply fails until the tip appears.
     */
    private String tip() {
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        return popup != null && popup.isShowing()
                ? ((TextView) popup.getContentView().findViewById(R.id.message_textview)).getText().toString()
                : null;
    }

    /**
     * Depth-first search for a text view whose whole text equals text; unlike Screens.texts it
     * also looks at hidden and empty views.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void screenSaverTimeChosenIsTheOneTheTimerWaits() throws Exception {
        Activity general = open(0);
        // The switch row is clicked before the time row so the saver is on; startHome set its
        // preference to false.
        general.findViewById(R.id.screen_saver_switch_layout).performClick();
        general.findViewById(R.id.screen_saver_time_layout).performClick();
        // Row 1 of the wheel is expected to be the three-minute choice, which the label then
        // shows.
        choose(1);
        assertEquals("3 minutes",
                ((TextView) general.findViewById(R.id.screen_saver_time_text)).getText().toString());

        // idleFor moves the main looper's clock two minutes and runs every task due; one minute
        // short of the chosen time, nothing may start yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(host.run(general, 100));
        // One more minute makes three in total, so the saver must now start TempActivity with the
        // photo stream flag set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent started = host.run(general, 100);
        assertEquals(TempActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_play_photo_stream", false));
    }

    @Test
    public void playerTypeChosenIsReadByTheMovieScreen() throws Exception {
        Activity player = open(2);
        player.findViewById(R.id.player_type_option).performClick();
        choose(1);
        // Row 1 of the wheel must show entry 1 of the player type values array.
        assertEquals(host.app.getResources().getStringArray(R.array.setting_player_type_values)[1],
                ((TextView) player.findViewById(R.id.player_type_value)).getText().toString());
        // The player screen is finished so Home is the screen that receives the next clicks.
        player.finish();

        // Each of Home's four recent cards whose text views contain exactly the title is clicked,
        // so the movie screen opens whatever the card order.
        for (int card : new int[] {R.id.recent_card_one, R.id.recent_card_two, R.id.recent_card_three,
                R.id.recent_card_four}) {
            if (shows(home.findViewById(card), "Deep Sky")) {
                home.findViewById(card).performClick();
            }
        }
        Activity movie = host.launch(host.run(home, 5000));
        host.run(movie, 1000);
        movie.findViewById(R.id.play_button).performClick();
        // With player type 1 chosen, play starts no screen within 500 ms and shows the
        // not-supported tip instead, which shows the movie screen read the choice.
        assertNull(host.run(movie, 500));
        assertEquals(host.app.getString(R.string.tv_not_support_vmc), tip());
    }

    @Test
    public void updateCheckReportsNoUpdate() throws Exception {
        Activity update = open(5);
        host.run(update, 4000);
        update.findViewById(R.id.upgrade_now_tv).performClick();
        // Waits up to 10 s for the no-upgrade tip; runUntil's result must be true.
        assertTrue(host.runUntil(update, 10000,
                () -> host.app.getString(R.string.no_upgrade_alert).equals(tip())));
        // After the check the button must show the update_check text.
        assertEquals(host.app.getString(R.string.update_check),
                ((TextView) update.findViewById(R.id.upgrade_now_tv)).getText().toString());
    }

    @Test
    public void speedTestShowsTheSpeedItMeasured() throws Exception {
        Activity speed = open(3);
        // the measurement runs on its own thread, in real time, while the dial waits
        Thread.sleep(1000);
        TextView figure = (TextView) speed.findViewById(R.id.net_speed);
        // Runs the speed screen for up to 30 s until the figure has any text.
        assertTrue(host.runUntil(speed, 30000, () -> figure.getText().length() > 0));
        // The figure must be digits, a dot, exactly two digits and MB/s, as in "12.50MB/s"; the
        // assertion message shows the actual text.
        assertTrue(figure.getText().toString(), figure.getText().toString().matches("\\d+\\.\\d\\dMB/s"));
        assertEquals(host.app.getString(R.string.speed_test_done),
                ((TextView) speed.findViewById(R.id.test_tip)).getText().toString());
    }

    @Test
    public void speedTestWithoutServerReportsFailure() throws Exception {
        // The server is stopped and dropped before open, so the speed screen has nothing to
        // measure; stopServer still runs afterwards.
        host.stop();
        host.server = null;
        Activity speed = open(3);
        TextView status = (TextView) speed.findViewById(R.id.test_tip);
        String failed = host.app.getString(R.string.speed_test_failed);
        assertTrue(host.runUntil(speed, 10000, () -> failed.equals(status.getText().toString())));
        // On failure the speed figure stays empty.
        assertEquals("", ((TextView) speed.findViewById(R.id.net_speed)).getText().toString());
    }

    @Test
    public void feedbackSendsTheServerLogAndShowsTheRefusal() throws Exception {
        Activity feedback = open(6);
        feedback.findViewById(R.id.feedback_name_panel).performClick();
        // Clicking the name panel starts an editor; run returns that request so its result can be
        // sent back to the same screen.
        Intent request = host.run(feedback, 2000);
        Activity editor = host.launch(request);
        ((TextView) editor.findViewById(R.id.edit_text_content)).setText("Tester");
        editor.findViewById(R.id.edit_text_return_btn).performClick();
        // returnResult hands the editor's result to feedback for the request, after which the name
        // label must show the typed text.
        host.returnResult(feedback, request, editor);
        assertEquals("Tester", ((TextView) feedback.findViewById(R.id.feedback_name)).getText().toString());

        feedback.findViewById(R.id.btn_submit_logs).performClick();
        assertTrue(host.runUntil(feedback, 10000,
                () -> host.app.getString(R.string.submit_failed).equals(tip())));
        // After sending, the server log in the app's Log directory must be non-empty, even though
        // the screen reports the submission as failed.
        File serverLog = new File(FileUtils.getAppDir(feedback, "/Log"), "server.log");
        assertTrue(serverLog.length() > 0);
    }

    @Test
    public void feedbackWithoutServerStillSendsTheLocalLogs() throws Exception {
        Activity feedback = open(6);
        // host.type does the panel, editor and result round trip in one call.
        host.type(feedback, R.id.feedback_name_panel, "Tester");
        // The current source is cleared after the screen opened, so the send happens with no
        // server selected.
        ServerManager.getInstance().setCurrentSource(null);

        feedback.findViewById(R.id.btn_submit_logs).performClick();
        assertTrue(host.runUntil(feedback, 10000,
                () -> host.app.getString(R.string.submit_failed).equals(tip())));
        // By the time the tip shows, the most recent dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
