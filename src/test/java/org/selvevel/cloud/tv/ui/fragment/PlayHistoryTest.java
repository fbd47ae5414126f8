/*
 * Tests the play-history screen, whose records come from three videos played in the app before
 * each test: a movie from its details, a home video from its folder, then an episode from the
 * show's picker. That order sets the history's newest-first order, episode, home video, movie,
 * that the tests check. play() follows a click through TempActivity to the player, lets it play,
 * then backs out. open() loads the history screen and waits for the grid or the empty view;
 * choose() picks an entry from the Menu key's drawer to delete one record or all. The history is
 * reopened after changes to show that the server's copy changed too.
 */
package org.selvevel.cloud.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jsonrpc.api.call.model.VideoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.TempActivity;

/**
 * The play history as Home's "more" opens it, against the media-server stand-in, whose history
 * is written when the player fetches a video (GET /download): the test plays three in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayHistoryTest {
    private Host host;
    private Screens screens;

    @Before
    public void start() throws Exception {
        // remote() comes first so the key presses used later reach the app.
        host = new Host().remote().startServer().provideServices().connect();
        screens = new Screens(host);
        // a movie from its details, a home video from its folder, an episode from the show's picker
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", MovieDetailsFragment.class.getName());
        intent.putExtra("movie_file", "media/Movies/Big Trip (2010)/big.trip.mkv");
        intent.putExtra("movie_name", "Big Trip");
        // The movie's file id, which the history's movie record later carries back to the details
        // screen.
        intent.putExtra("movie_idfile", 1);
        final Activity movie = host.launch(intent);
        screens.runUntil(movie, Screens.shows(movie.getWindow().getDecorView(), "Two friends drive across the country."));
        // The button with id details_share_button is what starts playback on this screen.
        play(movie, movie.findViewById(R.id.details_share_button)::performClick);

        intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", VideoFolderListFragment.class.getName());
        intent.putExtra("title", "Beach");
        intent.putExtra("path", "media/Home Videos/Beach");
        Activity folder = host.launch(intent);
        final GridView videos = (GridView) folder.findViewById(R.id.grid);
        screens.runUntil(folder, () -> videos.getChildCount() > 0);
        // The folder's first video is waves.
        play(folder, () -> videos.performItemClick(videos.getChildAt(0), 0, 0));

        intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", TvShowDetailsFragment.class.getName());
        intent.putExtra("idtvshow", 1);
        intent.putExtra("library.id", 2);
        Activity show = host.launch(intent);
        screens.runUntil(show, Screens.shows(show.findViewById(R.id.tvTitle), "Harbor Lights"));
        // The play button opens a picker of the show's episodes rather than playing directly.
        show.findViewById(R.id.play_button).performClick();
        Activity picker = host.launch(screens.next(show));
        final GridView episodes = (GridView) picker.findViewById(R.id.grid_server_list);
        screens.runUntil(picker, () -> Screens.texts(episodes).size() == 2);
        // Index 1 is the second episode, shown in the history as S01-E02.
        play(picker, () -> episodes.performItemClick(episodes.getChildAt(1), 1, 1));
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /** The click's play intent, through TempActivity to the player, which plays a second; then Back. */
    private void play(Activity screen, Runnable click) throws Exception {
        click.run();
        // The click opens TempActivity, whose own next intent is the player's.
        Activity temp = host.launch(screens.next(screen));
        Intent play = screens.next(temp);
        // Makes the play address playable on the test device before the player opens it.
        host.media(play.getStringExtra("video.selvevel.play.file"), 60000);
        Activity player = host.launch(play);
        // A second of play with surfaces, during which the player fetches the file and the server
        // records it.
        host.runWithSurfaces(player, 1000);
        View window = player.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Down and up together form a full Back press; after it the player must be finishing.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
    }

    /** The history screen once it has loaded (its grid or its empty view shows). */
    private Activity open() throws Exception {
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", PlayHistoryFragment.class.getName());
        final Activity history = host.launch(intent);
        screens.runUntil(history, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // A non-empty history shows grid children; an empty one shows empty_container
                // instead.
                return grid(history).getChildCount() > 0 || history.findViewById(R.id.empty_container).isShown();
            }
        });
        return history;
    }

    private static GridView grid(Activity history) {
        return (GridView) history.findViewById(R.id.history_grid);
    }

    private static List<String> titles(Activity history) {
        List<String> titles = new ArrayList<String>();
        GridView grid = grid(history);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The cast assumes every item is a HistoryRecord.
            titles.add(((VideoModel.HistoryRecord) grid.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    /** Menu, then the menu's entry at index (down as often), then OK. */
    private void choose(int index) throws Exception {
        host.press(KeyEvent.KEYCODE_MENU);
        // The drawer is in the newest window, the one Menu just opened.
        DrawerLayout menu = (DrawerLayout) host.windows().get(host.windows().size() - 1)
                .findViewById(R.id.drawer_layout);
        // The drawer slides open as it is drawn.
        for (int i = 0; i < 400 && !menu.isDrawerOpen(Gravity.START); i++) {
            host.runDrawn(50);
        }
        for (int i = 0; i < index; i++) {
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // DPAD_CENTER confirms the entry reached by the downs, index 0 being the first.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    @Test
    public void listsWhatWasPlayedNewestFirst() throws Exception {
        Activity history = open();

        // Played last, the episode comes first; the movie, played first, comes last.
        assertEquals(Arrays.asList("Harbor Lights", "waves", "Big Trip"), titles(history));
        // The episode's cell joins title and episode with an ideographic space, U+3000.
        assertTrue(Screens.texts(grid(history)).contains("Harbor Lights\u3000S01-E02"));
    }

    @Test
    public void aRecordOpensAsItsTypeSays() throws Exception {
        Activity history = open();
        GridView grid = grid(history);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent show = screens.next(history);
        // The episode record opens its show's details with the show id used in setup.
        assertEquals(TvShowDetailsFragment.class.getName(), show.getStringExtra("fragment_name"));
        assertEquals(1, show.getIntExtra("idtvshow", -1));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent video = screens.next(history);
        // A home video plays at once, through TempActivity, rather than opening details.
        assertEquals(TempActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("waves", video.getStringExtra("video.play.name"));

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent movie = screens.next(history);
        assertEquals(MovieDetailsFragment.class.getName(), movie.getStringExtra("fragment_name"));
        // The movie record opens the movie's details with file id 1, as the setup passed.
        assertEquals(1, movie.getIntExtra("movie_idfile", -1));
    }

    @Test
    public void deleteOneRemovesJustThatItem() throws Exception {
        final Activity history = open();
        // Index 1 is waves; the short run lets the selection settle before the menu acts on it.
        grid(history).setSelection(1);
        host.run(history, 200);

        // Entry 0 deletes only the selected record.
        choose(0);
        screens.runUntil(history, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return grid(history).getAdapter().getCount() == 2;
            }
        });

        assertEquals(Arrays.asList("Harbor Lights", "Big Trip"), titles(history));
        // A freshly opened screen shows the same two, so the server dropped the record as well.
        assertEquals(Arrays.asList("Harbor Lights", "Big Trip"), titles(open()));
    }

    @Test
    public void aDeleteTheServerDoesNotTakeIsNotShownAsDone() throws Exception {
        final Activity history = open();
        // The server goes away after the history loads, so the delete request cannot reach it.
        host.noServer();

        choose(0);
        screens.runUntil(history, () -> host.shownTexts().contains(history.getString(R.string.server_write_error)));

        assertFalse(host.shownTexts().contains(history.getString(R.string.operate_success)));
        // All three records stay, and no success message showed.
        assertEquals(3, grid(history).getAdapter().getCount());
    }

    @Test
    public void deleteAllEmptiesIt() throws Exception {
        final Activity history = open();

        // Entry 1 deletes every record.
        choose(1);
        screens.runUntil(history, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return history.findViewById(R.id.empty_container).isShown();
            }
        });

        assertEquals(0, grid(history).getAdapter().getCount());
        // Reopening shows the empty view again, so the server kept no records.
        assertTrue(open().findViewById(R.id.empty_container).isShown());
    }
}
