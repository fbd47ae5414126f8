/*
 * Tests movie details, a movie collection, the recently added grid and a folder of private videos,
 * at a fixed 1280 by 720 landscape size. Each test builds its own Host with remote keys and a
 * started server, optionally passing the temporary folder and an edit applied to the server's
 * data, then start() adds services and a connection and creates the Screens helper.
 * Screens.runUntil drives an activity until a condition holds and Screens.next returns the intent
 * it opens, so each step waits on visible results before clicking. titles() and holds() read the
 * grids' adapters, which fill in only after the server replies.
 */
package org.selvevel.cloud.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.FilterPrefs;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;

/**
 * Movie details, a movie collection, recently added and a folder of private videos, opened as
 * the program opens them, against the media-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DetailsTest {
    /**
     * Passed to startServer along with the edit, in the tests that change the server's data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private Screens screens;

    /**
     * Takes an already-started host, so each test chooses its server data before services and the
     * connection are added.
     */
    private void start(Host started) throws Exception {
        host = started.provideServices().connect();
        screens = new Screens(host);
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    private Activity open(String fragment) throws Exception {
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", fragment);
        return host.launch(intent);
    }

    /**
     * Items are CompositeVideo for movies and collections or PrivVideo for private videos; any
     * other item type throws ClassCastException.
     */
    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            titles.add(item instanceof VideoModel.CompositeVideo ? ((VideoModel.CompositeVideo) item).title
                    : ((VideoModel.PrivVideo) item).title);
        }
        return titles;
    }

    private static BooleanSupplier holds(final GridView grid, final int count) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // A null adapter counts as not ready, and ">=" lets more items than asked for
                // satisfy it.
                return grid.getAdapter() != null && grid.getAdapter().getCount() >= count;
            }
        };
    }

    @Test
    public void aRecentlyAddedMovieOpensItsDetails() throws Exception {
        start(new Host().remote().startServer());
        Activity home = host.launch(new Intent(host.app, HomeActivity.class));
        // The fourth recent card is filled only after the server replies, so the click waits for
        // Deep Sky to show.
        screens.runUntil(home, Screens.shows(home.findViewById(R.id.recent_card_four), "Deep Sky"));

        home.findViewById(R.id.recent_card_four).performClick();
        Activity details = host.launch(screens.next(home));
        // The plot text appears once the details have loaded.
        screens.runUntil(details, Screens.shows(details.getWindow().getDecorView(), "A crew maps a silent planet."));

        List<String> texts = Screens.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Deep Sky"));
        // The movie's year shows among the screen's texts.
        assertTrue(texts.toString(), texts.contains("2014"));
    }

    @Test
    public void aMovieWithoutARuntimeOpensItsDetails() throws Exception {
        // Deep Sky's reply has no runtime
        start(new Host().remote().startServer(folder,
                data -> ((ObjectNode) data.get("movies").get(2)).remove("runtime")));
        Activity home = host.launch(new Intent(host.app, HomeActivity.class));
        screens.runUntil(home, Screens.shows(home.findViewById(R.id.recent_card_four), "Deep Sky"));

        home.findViewById(R.id.recent_card_four).performClick();
        Activity details = host.launch(screens.next(home));
        // Loading must still reach the plot although the runtime field is missing.
        screens.runUntil(details, Screens.shows(details.getWindow().getDecorView(), "A crew maps a silent planet."));
    }

    @Test
    public void aCollectionListsItsMovies() throws Exception {
        start(new Host().remote().startServer());
        Activity recent = open(RecentlyAddedFragment.class.getName());
        GridView grid = (GridView) recent.findViewById(R.id.grid);
        // Seven items is the whole unedited library, as listed in the next test.
        screens.runUntil(recent, holds(grid, 7));
        // The collection is found by title rather than by a fixed position.
        int set = titles(grid).indexOf("Quiet Places");

        grid.performItemClick(grid.getChildAt(set), set, set);
        Activity collection = host.launch(screens.next(recent));
        // The movie views sit inside the first child of movie_list.
        final ViewGroup items = (ViewGroup) ((ViewGroup) collection.findViewById(R.id.movie_list)).getChildAt(0);
        screens.runUntil(collection, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return items.getChildCount() > 0;
            }
        });

        // A name shows while its poster has the focus.
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(((TextView) items.getChildAt(i).findViewById(R.id.movie_name)).getText().toString());
        }
        // The collection's two movies, in the order the screen lays them out.
        assertEquals(Arrays.asList("Amber Fields", "Cold River"), names);
    }

    @Test
    public void recentlyAddedLoadsASecondPageWhenTheLastItemShows() throws Exception {
        // The stand-in's library and 60 more private videos, older than the rest: more than the
        // screen's first page of 60.
        List<String> expected = new ArrayList<String>(Arrays.asList("Quiz Night", "cake", "waves", "Deep Sky",
                "Harbor Lights", "Big Trip", "Quiet Places"));
        start(new Host().remote().startServer(folder, data -> {
            // Adds clips with ids 160 down to 101; clip i is dated 2014-01-01 plus i days, so clip
            // 60 (2014-03-02) is the newest, and the expected list appends clip 60 to clip 1,
            // newest first.
            for (int i = 60; i > 0; i--) {
                ObjectNode video = ((ArrayNode) data.get("videos")).addObject();
                video.put("id", String.valueOf(100 + i));
                video.put("idfile", 100 + i);
                video.put("libraryId", 3);
                video.put("title", "clip " + i);
                video.put("dateadded", LocalDate.of(2014, 1, 1).plusDays(i).toString());
                video.put("playUrl", "media/Home Videos/Clips/clip" + i + ".mp4");
                expected.add("clip " + i);
            }
        }));

        Activity recent = open(RecentlyAddedFragment.class.getName());
        GridView grid = (GridView) recent.findViewById(R.id.grid);
        screens.runUntil(recent, holds(grid, 60));
        // 67 items exist, but exactly 60 show, which is one page.
        assertEquals(60, grid.getAdapter().getCount());
        // Selecting index 59, the last shown item, starts the request for the next page.
        grid.setSelection(59);
        screens.runUntil(recent, holds(grid, 61));

        // After the second page all 67 titles show: the library's seven, then the clips, newest
        // first.
        assertEquals(expected, titles(grid));
    }

    @Test
    public void aFolderOfTheVideosTabListsItsVideos() throws Exception {
        // The tab shows folders until its view mode is changed.
        FilterPrefs.clear();
        start(new Host().remote().startServer());
        Activity home = host.launch(new Intent(host.app, HomeActivity.class));
        final View cell = home.findViewById(R.id.media_library_card_three);
        screens.runUntil(home, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The card's tag is set once its library has loaded, and the click needs it.
                return cell.getTag() != null;
            }
        });
        cell.performClick();
        MediaActivity media = (MediaActivity) host.launch(screens.next(home));
        // Focusing the third page button brings up the third tab, whose fragment is at index 2.
        media.findViewById(R.id.bt_three_page).requestFocus();
        GridView folders = (GridView) media.getFragmentAt(2).getView().findViewById(R.id.grid);
        screens.runUntil(media, holds(folders, 2));
        int beach = 0;
        // Searches the folders for Beach; without it the index runs past the adapter and getItem
        // fails.
        while (!((VideoModel.PrivVideoPaths) folders.getAdapter().getItem(beach)).title.equals("Beach")) {
            beach++;
        }

        folders.performItemClick(folders.getChildAt(beach), beach, beach);
        Activity videos = host.launch(screens.next(media));
        GridView grid = (GridView) videos.findViewById(R.id.grid);
        screens.runUntil(videos, holds(grid, 1));

        // The Beach folder holds one video, waves.
        assertEquals(Arrays.asList("waves"), titles(grid));
    }
}
