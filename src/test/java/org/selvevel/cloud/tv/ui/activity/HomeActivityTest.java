/*
 * Runs HomeActivity against the HTTP media server Host starts, whose library comes from
 * stubs/data/library.json. Before each test the shared ServerManager source is cleared and the
 * first-start, built-in-server and screen-saver flags are switched off in AppPrefs. Tests fetch
 * items' download URLs to fill the server's play history, start Home, and wait until its rows are
 * filled. Each click is judged by the next intent Host reports: its target class and extras, and
 * that the launched screen stays open, with FragmentManagerActivity targets also checked for the
 * fragment they host.
 */
package org.selvevel.cloud.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.cloud.tv.ui.fragment.MediaLibraryFragment;
import org.selvevel.cloud.tv.ui.fragment.MediaServerFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.PlayHistoryFragment;
import org.selvevel.cloud.tv.ui.fragment.RecentlyAddedFragment;
import org.selvevel.cloud.tv.ui.fragment.SettingFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.UpdateServerFragment;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

/** Home against the media-server stand-in, reached from the start as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Upper bound in milliseconds for every wait on Home, its server calls and the screens it
     * opens.
     */
    private static final long BOUND = 30000;
    /**
     * Gives the restarted server in onlyThePersonalLibraryShowsNoMedia a folder for its changed
     * library data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Host host;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new Host().startServer().provideServices();
        // ServerManager is a singleton, and one test sets a source on it, so the source is cleared
        // before each test.
        ServerManager.getInstance().setCurrentSource(null);
        AppPrefs.setBoolean("first_start", false);
        AppPrefs.setBoolean("start.renterixServer", false);
        AppPrefs.setBoolean("is_open_scrren_savers", false);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** A player fetches the file from the server, which puts it on top of the play history. */
    private void play(String path) throws Exception {
        // URLEncoder turns spaces into "+", which is replaced with "%20" so a path such as "Big
        // Trip (2010)" keeps its spaces as percent-escapes in the URL path.
        new URL("http://127.0.0.1:" + host.server.getPort() + "/download/"
                + URLEncoder.encode(path, "UTF-8").replace("+", "%20")).openStream().close();
    }

    /**
     * Plays an episode, a home video and a movie of the stand-in's library, then starts the app
     * and waits until Home shows its three rows.
     */
    private void startHome() throws Exception {
        // The order matters: the episode, the home video and then the movie are played, so the
        // history row reads Big Trip, waves, Harbor Lights, newest first.
        JsonNode data = new ObjectMapper().readTree(new File("stubs/data/library.json"));
        play(data.path("tvshows").path(0).path("seasons").path(0).path("episodeList").path(0).path("file").asText());
        play(data.path("videos").path(0).path("playUrl").asText());
        play(data.path("movies").path(0).path("file").asText());
        home = host.startHome();
        // Home counts as ready once the first card of each of the three rows has a non-empty
        // title.
        assertTrue(host.runUntil(home, BOUND, () -> text(R.id.history_card_one).length() > 0
                && text(R.id.recent_card_one).length() > 0 && text(R.id.media_library_card_one).length() > 0));
    }

    /**
     * Each card is a layout whose title sits in a child with the id home_cell_title.
     */
    private String text(int cell) {
        return ((TextView) home.findViewById(cell).findViewById(R.id.home_cell_title)).getText().toString();
    }

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void showsLibrariesNewestRecentlyAddedAndHistory() throws Exception {
        startHome();
        // Three libraries fill three cards, so the fourth card and the "more" button are hidden.
        assertEquals("Movies", text(R.id.media_library_card_one));
        assertEquals("TV Shows", text(R.id.media_library_card_two));
        assertEquals("Home Videos", text(R.id.media_library_card_three));
        assertEquals(View.GONE, visibility(R.id.media_library_card_four));
        assertEquals(View.GONE, visibility(R.id.media_library_more_button));

        // The recently added row is full at four cards, so its "more" button is shown.
        assertEquals("Quiz Night", text(R.id.recent_card_one));
        assertEquals("cake", text(R.id.recent_card_two));
        assertEquals("waves", text(R.id.recent_card_three));
        assertEquals("Deep Sky", text(R.id.recent_card_four));
        assertEquals(View.VISIBLE, visibility(R.id.recent_more_button));

        assertEquals("Big Trip", text(R.id.history_card_one));
        assertEquals("waves", text(R.id.history_card_two));
        // An episode's title is joined to its season and episode label by an ideographic space,
        // U+3000.
        assertEquals("Harbor Lights\u3000S01-E01", text(R.id.history_card_three));
        assertEquals(View.GONE, visibility(R.id.history_card_four));
        assertEquals(View.GONE, visibility(R.id.history_more_button));
    }

    /** Clicks the view and returns the intent of the screen it opened. */
    private Intent clicked(int id, Class<?> screen) throws Exception {
        home.findViewById(id).performClick();
        Intent intent = host.run(home, BOUND);
        // On failure the message names the clicked view by its resource entry name.
        assertNotNull("nothing opened for " + home.getResources().getResourceEntryName(id), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen runs and stays. */
    private Activity shows(Intent intent) throws Exception {
        Activity opened = host.launch(intent);
        // The screen gets 500 ms to run and must not be finishing after it.
        host.run(opened, 500);
        assertFalse(opened.isFinishing());
        return opened;
    }

    private Intent click(int id, Class<?> screen) throws Exception {
        Intent intent = clicked(id, screen);
        shows(intent);
        return intent;
    }

    private Intent click(int id, Class<?> fragment, int type) throws Exception {
        Intent intent = clicked(id, FragmentManagerActivity.class);
        assertEquals(fragment.getName(), intent.getStringExtra("fragment_name"));
        // A type of -1 means the extra is absent, since -1 is the default passed to getIntExtra.
        assertEquals(type, intent.getIntExtra("type.extra", -1));
        assertTrue(fragment.isInstance(SplashActivityTest.shown(shows(intent))));
        return intent;
    }

    /** Plays through the trampoline, which hands the same intent on to the player. */
    private void plays(int id, String name) throws Exception {
        Intent intent = clicked(id, TempActivity.class);
        assertEquals(name, intent.getStringExtra("video.play.name"));
        // The file is registered with Host at 60000 ms before the trampoline runs, so the player
        // it hands on to has media to open.
        host.media(intent.getStringExtra("video.selvevel.play.file"), 60000);
        Intent player = host.run(host.launch(intent), BOUND);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        Activity playing = host.launch(player);
        host.runWithSurfaces(playing, 500);
        assertFalse(playing.isFinishing());
    }

    @Test
    public void eachCellOpensItsTarget() throws Exception {
        startHome();
        click(R.id.text_hotezn, LoginFragment.class, 2);
        click(R.id.text_seach, SearchActivity.class);
        click(R.id.text_yh, MediaServerFragment.class, 1);
        click(R.id.text_setting, SettingFragment.class, 1);

        Intent library = click(R.id.media_library_card_two, MediaActivity.class);
        assertEquals("TV Shows", library.getStringExtra("key_library_title"));
        // Opening the TV Shows card also records library id 2 as the app's current library.
        assertEquals(2, VMTVApp.getInstance().getCurrentLibraryId());
        click(R.id.media_library_more_button, MediaLibraryFragment.class, -1);

        Intent show = click(R.id.recent_card_one, TvShowDetailsFragment.class, -1);
        // The show's intent carries library id 2, the same id as the TV Shows library.
        assertEquals(2, show.getIntExtra("library.id", 0));
        plays(R.id.recent_card_two, "cake");
        Intent movie = click(R.id.recent_card_four, MovieDetailsFragment.class, -1);
        assertEquals("Deep Sky", movie.getStringExtra("movie_name"));
        click(R.id.recent_more_button, RecentlyAddedFragment.class, -1);

        movie = click(R.id.history_card_one, MovieDetailsFragment.class, -1);
        assertEquals("Big Trip", movie.getStringExtra("movie_name"));
        plays(R.id.history_card_two, "waves");
        click(R.id.history_card_three, TvShowDetailsFragment.class, -1);
        click(R.id.history_more_button, PlayHistoryFragment.class, -1);
    }

    @Test
    public void backTwiceExits() throws Exception {
        startHome();
        // Earlier kills are cleared so that wasKilled can only be satisfied by this test's second
        // back press.
        ShadowProcess.clearKilledProcesses();
        // The first back press leaves Home open; the second finishes it and kills the app's own
        // process.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void olderServerProtocolOpensServerUpdateAndPlayerCoreVersionsAreRead() throws Exception {
        // This source reports server version "2.0.1", which Home answers by opening
        // UpdateServerFragment with type 1 and the source's host and port.
        ServerManager.getInstance().setCurrentSource(new MediaSource("Old", "127.0.0.1", host.server.getPort(),
                "vms", "SelveVel", "old", "2.0.1", "2-0-1", "32080", "33000", null));
        home = host.launch(new Intent(host.app, HomeActivity.class));
        Intent update = host.run(home, BOUND);
        assertEquals(UpdateServerFragment.class.getName(), update.getStringExtra("fragment_name"));
        assertEquals(1, update.getIntExtra("type.extra", -1));
        assertEquals("127.0.0.1", update.getStringExtra("host"));
        assertEquals(host.server.getPort(), update.getIntExtra("port", 0));
        assertTrue(SplashActivityTest.shown(host.launch(update)) instanceof UpdateServerFragment);

        // Apart from the update screen, Home still reads the player core versions from the server;
        // both must arrive as "1.0.0".
        assertTrue(host.runUntil(home, BOUND, () -> VMTVApp.getInstance().getMkuBlurayVersion() != null));
        assertEquals("1.0.0", VMTVApp.getInstance().getMkuBlurayVersion());
        assertEquals("1.0.0", VMTVApp.getInstance().getMkuDvdVersion());
    }

    @Test
    public void onlyThePersonalLibraryShowsNoMedia() throws Exception {
        // The default server is stopped so it can be restarted with changed data in the temporary
        // folder.
        host.stop();
        // the server's only library is the personal one
        host.startServer(folder, data -> {
            // The third library entry is renamed, and putArray replaces "libraries" with a new
            // array holding just that entry.
            ObjectNode personal = (ObjectNode) data.get("libraries").get(2);
            personal.put("name", "Personal Library");
            data.putArray("libraries").add(personal);
        });
        home = host.startHome();
        // Home must show the no-media text for the personal library, checked over all texts Host
        // finds shown.
        assertTrue(host.runUntil(home, BOUND,
                () -> host.shownTexts().contains(home.getString(R.string.no_media_found))));
    }
}
