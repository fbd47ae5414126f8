/*
 * Plays media under Robolectric through the app's own chain of screens: a details screen or the
 * episode dialog starts TempActivity, and TempActivity's next intent starts VideoPlayerActivity.
 * The @Before starts the server and connects ServerManager to it on its port, and each test
 * registers its media files and their lengths in milliseconds with host.media before opening
 * anything. runUntil and runFor drive an activity with host.runWithSurfaces in zero-length steps
 * on a wall-clock budget, while press sends key down and key up straight to a view. Assertions
 * read the player's public fields, the positions saved in the player_positions preferences, and
 * the views of open windows.
 */
package org.selvevel.cloud.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.TVShowSelectEpisodeDialog;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;

import java.util.function.BooleanSupplier;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

/**
 * Playing from the detail screens through TempActivity and VideoPlayerActivity, against the
 * media-server stand-in, with the device's surfaces and media given by Host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlaybackTest {
    /**
     * These paths are what the player holds in playFile; they also key the saved positions and the
     * media registered with host.media.
     */
    private static final String MOVIE = "media/Movies/Big Trip (2010)/big.trip.mkv";
    private static final String EPISODE_1 = "media/TV Shows/Harbor Lights/Season 1/harbor.lights.s01e01.mkv";
    private static final String EPISODE_2 = "media/TV Shows/Harbor Lights/Season 1/harbor.lights.s01e02.mkv";

    private Host host;

    @Before
    public void start() throws Exception {
        host = new Host().startServer().provideServices();
        // The connection is made here by setting the local server as ServerManager's current
        // source and then connecting; the server's port is passed both as a number and as text.
        ServerManager.getInstance().setCurrentSource(new MediaSource("Stand-in", "127.0.0.1",
                host.server.getPort(), "vms", "SelveVel", "uuid", "2.0.1", "3-0-1",
                String.valueOf(host.server.getPort()), "33000", "token"));
        ServerManager.getInstance().connect();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /** The movie's details, as Home opens them for a recently added movie. */
    private Activity movieDetails() throws Exception {
        // The extras give the details fragment the file path, display name and file id of the
        // movie.
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", MovieDetailsFragment.class.getName());
        intent.putExtra("movie_file", MOVIE);
        intent.putExtra("movie_name", "Big Trip");
        intent.putExtra("movie_idfile", 1);
        final Activity details = host.launch(intent);
        // Waits until the movie's overview text from the data is shown, meaning the details have
        // loaded.
        runUntil(details, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shows(details.getWindow().getDecorView(), "Two friends drive across the country.");
            }
        });
        return details;
    }

    /** Clicks the view and follows the play intent through TempActivity to the player. */
    private VideoPlayerActivity play(Activity screen, View view) throws Exception {
        // The click's intent has to lead to TempActivity, and TempActivity's own next intent is
        // then launched as the player.
        view.performClick();
        return follow(screen);
    }

    private VideoPlayerActivity follow(Activity screen) throws Exception {
        // Allows 10 seconds each for the screen and for TempActivity to start the next step.
        Intent next = host.run(screen, 10000);
        assertNotNull(next);
        assertEquals(TempActivity.class.getName(), next.getComponent().getClassName());
        Activity temp = host.launch(next);
        next = host.run(temp, 10000);
        assertNotNull(next);
        // The cast fails the test if TempActivity starts anything other than VideoPlayerActivity.
        return (VideoPlayerActivity) host.launch(next);
    }

    private void runUntil(Activity shown, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Runs until the condition holds or 20 seconds of wall time pass; the assertion after the
        // loop then reports the timeout.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass is a zero-millisecond run; a non-null intent means the screen started
            // another activity, which fails the test here.
            assertEquals(null, host.runWithSurfaces(shown, 0));
        }
        assertTrue(condition.getAsBoolean());
    }

    private void runFor(Activity shown, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Unlike runUntil, any intent started during these runs is ignored.
            host.runWithSurfaces(shown, 0);
        }
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView with exactly this text that is itself shown; a hidden
        // match counts as no match, and the search goes on with its siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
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

    private static void press(View target, int keyCode) {
        // Dispatched directly to the view rather than queued on the looper, so the effect can be
        // checked right afterwards.
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void moviePlaysSeeksAndResumesWhereItWasStopped() throws Exception {
        // The movie is 5400000 ms long, so 3/1000 of it is the 16200 ms step checked below.
        host.media(MOVIE, 5400000);
        Activity details = movieDetails();
        // Clicking details_share_button starts playback.
        final VideoPlayerActivity player = play(details, details.findViewById(R.id.details_share_button));
        assertEquals(MOVIE, player.playFile);
        runUntil(player, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return player.videoView.isPlaying() && player.videoView.getCurrentPosition() >= 1000;
            }
        });
        // The hint stays hidden on a first play; it shows on the second play below, once a
        // position has been saved.
        assertEquals(View.GONE, player.hintView.getVisibility());

        // the right key shows the controls; there a right key seeks 3/1000 of the length on
        final long before = player.videoView.getCurrentPosition();
        press(player.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
        press(player.mediaController, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The bound is the position read before the keys plus one step; for example, 1200 ms
        // becomes at least 17400 ms.
        runUntil(player, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return player.videoView.getCurrentPosition() >= before + 16200;
            }
        });
        assertTrue(player.videoView.isPlaying());

        // Back finishes the player at once, and the position is saved as an int under the file
        // path.
        press(player.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        assertTrue(player.isFinishing());
        long stopped = player.getSharedPreferences("player_positions", Context.MODE_PRIVATE).getInt(MOVIE, 0);
        // The saved position has to include the seek.
        assertTrue(stopped >= before + 16200);

        final VideoPlayerActivity again = play(details, details.findViewById(R.id.details_share_button));
        runUntil(again, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return again.videoView.isPlaying();
            }
        });
        // The replay resumes at the saved position, less than 5 seconds past it.
        assertTrue(again.videoView.getCurrentPosition() >= stopped);
        assertTrue(again.videoView.getCurrentPosition() < stopped + 5000);
        // the hint offers to start over: the left key then goes back to the beginning
        assertEquals(View.VISIBLE, again.hintView.getVisibility());
        // Left on the window while the hint shows restarts from the beginning.
        press(again.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT);
        runFor(again, 200);
        assertTrue(again.videoView.getCurrentPosition() < 1000);
    }

    @Test
    public void thePauseKeyKeepsAPausedMoviePausedAndLeftStopsAtTheStart() throws Exception {
        host.media(MOVIE, 5400000);
        Activity details = movieDetails();
        final VideoPlayerActivity player = play(details, details.findViewById(R.id.details_share_button));
        runUntil(player, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return player.videoView.isPlaying() && player.videoView.getCurrentPosition() >= 1000;
            }
        });
        // the right key shows the controls, which then take the keys; the looper is not run while
        // they stay up paused (they lay out again on every frame and never time out)
        press(player.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
        // Pausing twice leaves the movie paused rather than toggling it back to playing.
        press(player.mediaController, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(player.videoView.isPlaying());
        press(player.mediaController, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(player.videoView.isPlaying());

        // a step back (16.2 s) from about a second in goes to the start, not before it
        press(player.mediaController, KeyEvent.KEYCODE_DPAD_LEFT);
        // The controller's position text is read because the looper is not run here; about 1000 −
        // 16200 ms is held at 0, shown as 00:00.
        assertEquals("00:00",
                ((TextView) player.mediaController.findViewById(R.id.controllbarPositionText)).getText().toString());
    }

    @Test
    public void theEndOfAnEpisodeStartsTheNextOne() throws Exception {
        // The first episode is only 2000 ms long so it ends quickly; the second is long enough to
        // still be playing when it is checked.
        host.media(EPISODE_1, 2000);
        host.media(EPISODE_2, 60000);
        // The episode dialog is an activity, launched with the show's id, its name and its library
        // id.
        Intent intent = new Intent(host.app, TVShowSelectEpisodeDialog.class);
        intent.putExtra("idtvshow", 1);
        intent.putExtra("name", "Harbor Lights");
        intent.putExtra("idlibrary", 2);
        final Activity episodes = host.launch(intent);
        final GridView grid = (GridView) episodes.findViewById(R.id.grid_server_list);
        runUntil(episodes, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The adapter may still be unset, hence the null check; two items are the show's
                // two episodes.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
            }
        });
        grid.performItemClick(null, 0, 0);
        final VideoPlayerActivity player = follow(episodes);
        assertEquals(EPISODE_1, player.playFile);
        runUntil(player, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The same player instance moves playFile on to the next episode instead of
                // finishing.
                return EPISODE_2.equals(player.playFile) && player.videoView.isPlaying();
            }
        });
        assertTrue(!player.isFinishing());
    }

    @Test
    public void aPlayErrorShowsTheErrorDialog() throws Exception {
        // The player reports an I/O error 1000 ms into playback.
        host.media(MOVIE, 5400000).scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_IO, 0);
        Activity details = movieDetails();
        final VideoPlayerActivity player = play(details, details.findViewById(R.id.details_share_button));
        runUntil(player, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return player.isFinishing();
            }
        });
        // The player finishes with result code 100, and the error dialog is then looked for among
        // the window manager's views.
        assertEquals(100, shadowOf(player).getResultCode());
        final WindowManager windows = (WindowManager) host.app.getSystemService(Context.WINDOW_SERVICE);
        final String message = host.app.getString(R.string.error_proxy_config);
        runUntil(details, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The dialog does not sit in the activity's decor view, so every view added to the
                // shadowed window manager is searched.
                for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
                    if (shows(window, message)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
