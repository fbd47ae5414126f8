/*
 * Plays clips through RenterixVideoView on Robolectric's ShadowMediaPlayer. Each test registers a
 * MediaInfo for a path with addMedia, builds a view whose listeners are all one Screen via
 * newView, sets the path, fires surface callbacks by hand and advances the main looper's clock
 * with runFor. Screen appends each callback to events as a string, so assertions check the full
 * order of callbacks. Positions follow the looper's clock, so runFor(n) moves a playing clip n ms.
 */
package org.selvevel.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * RenterixVideoView playing through MediaPlayer (Robolectric's ShadowMediaPlayer), with listeners
 * set the way the player screens set them.
 */
@RunWith(RobolectricTestRunner.class)
public class RenterixVideoViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by Screen and the assertions; holds callbacks in the order they fired.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * One object registered for every listener, as a player screen would be; each callback appends
     * one entry.
     */
    private class Screen implements AbsRenterixPlayer.OnPreparedListener,
            AbsRenterixPlayer.OnCompletionListener, AbsRenterixPlayer.OnErrorListener,
            AbsRenterixPlayer.OnSeekStateListener, AbsRenterixPlayer.OnVideoStartListener,
            AbsRenterixPlayer.OnVideoPauseListener, AbsRenterixPlayer.OnVideoResumeListener,
            RenterixVideoView.OnSurfaceListener {
        public void onPrepared(MediaPlayer mp) { events.add("prepared"); }
        public void onCompletion(AbsRenterixPlayer mp) { events.add("completion"); }
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Records what and extra as numbers so tests can check which error arrived.
            events.add("error " + what + " " + extra);
            return false;
        }
        public void onSeekState(int state) { events.add("seek " + state); }
        public void onStart(AbsRenterixPlayer mp) { events.add("start"); }
        public void onPause(AbsRenterixPlayer mp) { events.add("pause"); }
        public void onResume(AbsRenterixPlayer mp) { events.add("resume"); }
        public void onSufaceCreate() { events.add("surface"); }
        public void onSurfaceDestory() { events.add("surface gone"); }
    }

    private RenterixVideoView newView() {
        RenterixVideoView view = new RenterixVideoView(context);
        Screen screen = new Screen();
        view.setOnStartListener(screen);
        view.setOnCompletionListener(screen);
        view.setOnSurfaceListener(screen);
        view.setOnPreparedListener(screen);
        view.setOnErrorListener(screen);
        view.setOnPauseListener(screen);
        view.setOnResumeListener(screen);
        view.setSeekStateListener(screen);
        return view;
    }

    private static ShadowMediaPlayer.MediaInfo addMedia(Context context, String path, int duration) {
        // Duration in ms and a preparation delay of 0; the info is keyed by the data source built
        // from the path's URI, so setVideoPath with the same path finds it and an unregistered
        // path does not.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(path)), info);
        return info;
    }

    private static void surfaceCreated(RenterixVideoView view) {
        // Robolectric's surface view never creates a surface itself, so each callback registered
        // on its holder is called by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Iterates a copy so a callback that adds or removes callbacks doesn't disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    private static void surfaceDestroyed(RenterixVideoView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPausesSeeksAndCompletes() {
        String path = "/storage/movies/clip.mp4";
        addMedia(context, path, 10000);
        RenterixVideoView view = newView();

        view.setVideoPath(context, path);
        surfaceCreated(view);
        // Zero ms still runs the tasks already due, such as a prepare with no delay.
        runFor(0);
        // With the path set first, the surface callback comes before start and prepared.
        assertEquals(List.of("surface", "start", "prepared"), events);
        assertTrue(view.isPlaying());
        assertEquals(10000, view.getDuration());

        runFor(2000);
        // Two seconds of looper time moves the position from 0 to 2000.
        assertEquals(2000, view.getCurrentPosition());
        view.pause();
        assertFalse(view.isPlaying());
        runFor(1000);
        // While paused, one more second leaves the position at 2000.
        assertEquals(2000, view.getCurrentPosition());
        view.resume();
        assertTrue(view.isPlaying());

        // From 8000, the 3000 ms below passes the 10000 ms end, so completion fires and playback
        // stops; the seek logs state 6 once.
        view.seekTo(8000);
        runFor(0);
        assertEquals(8000, view.getCurrentPosition());
        runFor(3000);
        assertFalse(view.isPlaying());
        assertEquals(List.of("surface", "start", "prepared", "pause", "resume", "seek 6",
                "completion"), events);
    }

    @Test
    public void newSurfaceReopensAtLastPosition() {
        String path = "/storage/movies/clip.mp4";
        addMedia(context, path, 10000);
        RenterixVideoView view = newView();
        view.setVideoPath(context, path);
        surfaceCreated(view);
        // Plays to position 3000 before the surface goes away.
        runFor(3000);

        surfaceDestroyed(view);
        assertFalse(view.isPlaying());
        // A new surface restarts playback at the 3000 it had reached.
        surfaceCreated(view);
        runFor(0);
        assertTrue(view.isPlaying());
        assertEquals(3000, view.getCurrentPosition());

        // After stopPlayback, a new surface must not restart anything.
        view.stopPlayback();
        surfaceDestroyed(view);
        surfaceCreated(view);
        runFor(0);
        assertFalse(view.isPlaying());
    }

    @Test
    public void errorsReachTheErrorListenerAndEndPlayback() {
        RenterixVideoView view = newView();
        surfaceCreated(view);
        // An unregistered path fails inside setVideoPath itself, before the looper runs: error
        // MEDIA_ERROR_UNKNOWN with extra 0.
        view.setVideoPath(context, "/storage/movies/missing.mp4");
        assertEquals(List.of("surface", "error " + MediaPlayer.MEDIA_ERROR_UNKNOWN + " 0"), events);
        assertFalse(view.isPlaying());

        events.clear();
        String path = "/storage/movies/broken.mp4";
        // The error is scheduled 1000 ms into the clip with extra 7, well within the 3000 ms run.
        addMedia(context, path, 10000).scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_IO, 7);
        view.setVideoPath(context, path);
        runFor(3000);
        // the error is handled, so no completion follows it
        assertEquals(List.of("start", "prepared", "error " + MediaPlayer.MEDIA_ERROR_IO + " 7"), events);
        assertFalse(view.isPlaying());
        // After the error the position reads 0, not the 1000 it had reached.
        assertEquals(0, view.getCurrentPosition());
    }

    @Test
    public void leavingKeepsThePositionUntilTheClipIsPlayedToItsEnd() {
        String path = "/storage/movies/clip.mp4";
        addMedia(context, path, 10000);
        // Positions are stored in this preferences file with the path as the key.
        SharedPreferences positions = context.getSharedPreferences("player_positions", Context.MODE_PRIVATE);
        RenterixVideoView view = newView();
        view.setVideoPath(context, path);
        surfaceCreated(view);
        runFor(3000);

        // The surface is destroyed before stopPlayback, as when leaving the screen; the 3000
        // reached must then be stored.
        surfaceDestroyed(view);
        view.stopPlayback();
        assertEquals(3000, positions.getInt(path, -1));

        view.setVideoPath(context, path);
        surfaceCreated(view);
        // If playback resumes at the stored 3000, 8000 ms more passes the 10000 ms end, after
        // which the stored entry must be gone.
        runFor(8000);
        surfaceDestroyed(view);
        view.stopPlayback();
        assertFalse(positions.contains(path));
    }
}
