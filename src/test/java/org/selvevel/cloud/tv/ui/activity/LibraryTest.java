/*
 * Drives the library screens under Robolectric at 1280 by 720 dp landscape and checks each grid
 * against titles worked out from the library JSON data file. Most tests start with openMovies,
 * which goes through Home, clicks the first library cell and returns once the movie grid has
 * items. Remote keys go through host.press, and choose walks the topmost side-menu window's wheel
 * down to an entry. Expected lists come from titles(kind, keep, order), which rereads the JSON on
 * each call, keeps matching items, sorts them and maps them to titles; movies narrows that to
 * libraryId 1.
 */
package org.selvevel.cloud.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.FilterPrefs;
import org.selvevel.cloud.tv.ui.fragment.MediaLibraryFragment;
import org.selvevel.cloud.tv.ui.fragment.SelectMoviesFragment;
import org.selvevel.cloud.tv.ui.fragment.VideoListFragment;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Browsing a library from Home against the media-server stand-in, with the remote's keys: the
 * library screens, the Menu key's side menus (sort, filter, clear, view mode, search) and the
 * genre and actor filter. What the grids should show is worked out from the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LibraryTest {
    /**
     * Built fresh for each test in setUp and stopped in tearDown; every launch, key press and
     * looper run goes through it.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        // The filter choices live in preferences the app keeps for as long as it runs.
        FilterPrefs.clear();
        // Each test gets its own server and connection, so no state from the server carries
        // between tests.
        host = new Host().remote().startServer().provideServices().connect();
    }

    @After
    public void tearDown() throws IOException {
        // Runs even when a test fails, so the server started in setUp is always stopped.
        host.stop();
    }

    @Test
    public void libraryCellOpensItsMovies() throws Exception {
        MediaActivity media = openMovies();

        assertEquals("Movies", ((TextView) media.findViewById(R.id.tv_page_title)).getText().toString());
        // The default order is newest added first: byNumber("dateadded") sorts descending, by
        // number if the field is a JSON number and otherwise by its text.
        assertEquals(movies(m -> true, byNumber("dateadded")), titles(movieGrid(media)));
    }

    @Test
    public void libraryListOpensTheChosenLibrary() throws Exception {
        // Opens the library list directly, as a fragment hosted by FragmentManagerActivity, by
        // naming the fragment class in the extra.
        Intent more = new Intent(host.app, FragmentManagerActivity.class);
        more.putExtra("fragment_name", MediaLibraryFragment.class.getName());
        Activity list = host.launch(more);
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.grid);
        // Waits until the grid shows one cell for each entry of the JSON's libraries array.
        waitFor(list, () -> grid.getCount() == data().path("libraries").size());

        // Position 1 is the second library, which is why the checks below read index 1 of the
        // libraries array.
        grid.performItemClick(null, 1, 1);
        // host.run lets the list activity run and returns the intent it started, so the click's
        // destination can be checked.
        Intent next = host.run(list, 5000);

        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(data().path("libraries").get(1).path("name").getTextValue(),
                next.getStringExtra("key_library_title"));
        // The current library id is app-wide state set by the click and read back through the
        // VMTVApp singleton.
        assertEquals(data().path("libraries").get(1).path("id").getIntValue(),
                VMTVApp.getInstance().getCurrentLibraryId());
    }

    @Test
    public void downThenOkOpensTheFirstPostersMovie() throws Exception {
        MediaActivity media = openMovies();
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // The short run after Down lets focus settle on the first poster before OK is pressed.
        host.run(media, 200);
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);

        Intent details = host.run(media, 5000);
        assertNotNull("OK opened nothing", details);
        // The first poster is the newest added movie of library 1.
        assertEquals(movies(m -> true, byNumber("dateadded")).get(0), details.getStringExtra("movie_name"));
    }

    @Test
    public void menuSortAndFilterReorderAndNarrowTheGrid() throws Exception {
        MediaActivity media = openMovies();
        AdapterView<?> grid = movieGrid(media);

        // Menu opens the side menu; each choose then waits for the topmost window's wheel to list
        // the entry before moving to it.
        host.press(KeyEvent.KEYCODE_MENU);
        choose("Sort");
        choose("Top 250");
        // Top 250 is expected to order the movies by rating, highest first.
        List<String> byRating = movies(m -> true, byNumber("rating"));
        waitFor(media, () -> titles(grid).equals(byRating));

        // Back closes the sort menu window still open after the choice, leaving the main menu on
        // top so Filter can be chosen.
        close(media);
        choose("Filter");
        choose("Genre");
        choose("Drama");
        // The rating sort chosen above still applies under the filter, so the Drama movies are
        // expected in rating order too.
        List<String> drama = movies(m -> has(m.path("genre"), "Drama"), byNumber("rating"));
        waitFor(media, () -> titles(grid).equals(drama));
        // The active filter shows as a label, the first child of filter_container.
        assertEquals("Drama", ((TextView) ((ViewGroup) media.findViewById(R.id.filter_container))
                .getChildAt(0)).getText().toString());
    }

    @Test
    public void filterMatchingNothingShowsTheEmptyStateUntilCleared() throws Exception {
        MediaActivity media = openMovies();
        AdapterView<?> grid = movieGrid(media);
        // The first page's status view, checked below for the empty state.
        View status = media.getFragmentAt(0).getView().findViewById(R.id.layout_status);

        host.press(KeyEvent.KEYCODE_MENU);
        choose("Filter");
        choose("Genre");
        choose("Adventure");
        // Back closes the genre list so the filter menu shows Year next; the genre choice stays
        // applied, as the combined check below expects.
        close(media);
        choose("Year");
        choose("2014");
        // Checks the premise first: no Adventure movie of library 1 is from 2014 in the data, so
        // the grid has to end up empty.
        assertEquals(0, movies(m -> has(m.path("genre"), "Adventure") && m.path("year").asInt() == 2014,
                byNumber("rating")).size());
        waitFor(media, () -> status.getVisibility() == View.VISIBLE && grid.getCount() == 0);
        // The empty state shows the reload-error title and the server-check hint rather than a
        // separate no-results text.
        assertEquals(media.getString(R.string.error_reload_data),
                ((TextView) status.findViewById(R.id.status_title)).getText().toString());
        assertEquals(media.getString(R.string.please_check_vms_server),
                ((TextView) status.findViewById(R.id.status_hint)).getText().toString());

        // Two Backs close the year list and then the filter menu, leaving the main menu where
        // Clear filter is.
        close(media);
        close(media);
        choose("Clear filter");
        // Clearing brings back the whole library in the default newest-added order.
        List<String> all = movies(m -> true, byNumber("dateadded"));
        waitFor(media, () -> titles(grid).equals(all) && status.getVisibility() != View.VISIBLE);
    }

    @Test
    public void viewModeAllListsTheLibrarysVideosOnOnePage() throws Exception {
        MediaActivity media = openMovies();

        host.press(KeyEvent.KEYCODE_MENU);
        choose("View mode");
        choose("All");

        // The view mode swaps the first page's fragment for a VideoListFragment; waiting for its
        // view keeps movieGrid from reading a fragment that has no view yet.
        waitFor(media, () -> media.getFragmentAt(0) instanceof VideoListFragment
                && media.getFragmentAt(0).getView() != null);
        AdapterView<?> grid = movieGrid(media);
        List<String> videos = new ArrayList<String>();
        // The movies of a set show as the set.
        for (String kind : new String[] {"movies", "sets", "tvshows", "videos"}) {
            // The expected list is the four kinds joined in this order, each sorted newest first
            // on its own and kept to library 1; a movie with both idfile and idset is left out.
            videos.addAll(titles(kind, m -> m.path("libraryId").asInt() == 1 && !(m.has("idfile") && m.has("idset")),
                    byNumber("dateadded")));
        }
        waitFor(media, () -> titles(grid).equals(videos));
    }

    @Test
    public void menuSearchOpensTheSearchScreen() throws Exception {
        MediaActivity media = openMovies();

        host.press(KeyEvent.KEYCODE_MENU);
        choose("Search");

        // Only the class of the started intent is checked.
        assertEquals(SearchActivity.class.getName(), host.run(media, 5000).getComponent().getClassName());
    }

    @Test
    public void genreAndActorOpenTheirMovies() throws Exception {
        MediaActivity media = openMovies();
        // Focusing the fourth tab button brings up page 3, which holds both the genre grid and the
        // actor grid.
        media.tabFourthButton.requestFocus();
        View page = media.getFragmentAt(3).getView();
        AdapterView<?> genres = (AdapterView<?>) page.findViewById(R.id.genre_grid);
        AdapterView<?> actors = (AdapterView<?>) page.findViewById(R.id.grid);
        waitFor(media, () -> genres.getCount() > 0 && actors.getCount() > 0);

        // Positions are looked up by name, so the order the grids list names in does not matter.
        genres.performItemClick(null, names(genres).indexOf("Drama"), 0);
        assertEquals(movies(m -> has(m.path("genre"), "Drama"), byNumber("dateadded")),
                titles(selectedMovies(media, "Drama")));

        // selectedMovies finished the selection screen, so this second click still comes from the
        // same media activity.
        actors.performItemClick(null, names(actors).indexOf("Tom Hill"), 0);
        assertEquals(movies(m -> has(m.path("cast"), "Tom Hill"), byNumber("dateadded")),
                titles(selectedMovies(media, "Tom Hill")));
    }

    // ---- the way there

    /** Home, then the first library's cell, as the remote's OK on it would. */
    private MediaActivity openMovies() throws Exception {
        // The cell is clicked only once Home has set its tag, which the test takes as the cell
        // being bound to a library.
        Activity home = host.launch(new Intent(host.app, HomeActivity.class));
        View cell = home.findViewById(R.id.media_library_card_one);
        waitFor(home, () -> cell.getTag() != null);
        cell.performClick();
        // host.run returns the intent Home started, and host.launch turns it into the
        // MediaActivity.
        MediaActivity media = (MediaActivity) host.launch(host.run(home, 5000));
        // Returns only after the first page's grid has items, so callers can read it at once.
        waitFor(media, () -> movieGrid(media).getCount() > 0);
        return media;
    }

    private AdapterView<?> movieGrid(MediaActivity media) {
        // Page 0 is the movie page; if its fragment has no view yet, getView() is null and this
        // throws a NullPointerException.
        return (AdapterView<?>) media.getFragmentAt(0).getView().findViewById(R.id.grid);
    }

    private AdapterView<?> selectedMovies(Activity media, String name) throws Exception {
        // The click's intent has to name SelectMoviesFragment; it is then launched and its grid is
        // filled before it is returned.
        Intent next = host.run(media, 5000);
        assertEquals(SelectMoviesFragment.class.getName(), next.getStringExtra("fragment_name"));
        Activity select = host.launch(next);
        AdapterView<?> grid = (AdapterView<?>) select.findViewById(R.id.grid);
        waitFor(select, () -> grid.getCount() > 0);
        // The screen's title ends with the chosen genre or actor name.
        assertTrue(((TextView) select.findViewById(R.id.tv_title)).getText().toString().endsWith(name));
        // The grid is returned after finish() and read by the caller; its items were already
        // loaded by the wait above.
        select.finish();
        return grid;
    }

    /** Back on the side menu on top closes it. */
    private void close(Activity shown) throws Exception {
        // Counts the windows before Back and waits for exactly one fewer, so the next choose sees
        // the menu underneath.
        int count = host.windows().size();
        host.press(KeyEvent.KEYCODE_BACK);
        waitFor(shown, () -> host.windows().size() == count - 1);
    }

    private View top() {
        List<View> windows = host.windows();
        // The last window in host.windows() is taken as the topmost, the side menu opened most
        // recently.
        return windows.get(windows.size() - 1);
    }

    /** Moves down the side menu on top to the entry, once it shows it, and presses OK. */
    private void choose(String entry) throws Exception {
        // Allows 15 seconds for the menu to appear, focus its wheel and list the entry; after that
        // the loop fails with "no " and the entry.
        long end = System.currentTimeMillis() + 15000;
        WheelView wheel;
        while ((wheel = (WheelView) top().findViewById(R.id.menu_listview)) == null || !wheel.isFocused()
                || !names(wheel).contains(entry)) {
            assertTrue("no " + entry, System.currentTimeMillis() < end);
            // Each pass runs the app for 100 ms with drawing, so the menu can lay out and load its
            // entries.
            host.runDrawn(100);
        }
        // Presses Down from the wheel's current position up to the entry's index and never Up; for
        // example, from position 0 to an entry at index 2 it presses Down twice.
        for (int i = wheel.getCurrentPosition(); i < names(wheel).indexOf(entry); i++) {
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private void waitFor(Activity shown, BooleanSupplier condition) throws Exception {
        // Fails with "timed out" if the condition is not true within 15000 ms of running the
        // activity.
        assertTrue("timed out", host.runUntil(shown, 15000, condition));
    }

    // ---- what is shown, and what the stand-in's data says

    /** The titles of a grid's items, or the texts of a list's. */
    static List<String> titles(AdapterView<?> grid) {
        // Reads each adapter item's public title field by reflection, so items of any class work
        // as long as they have one.
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItemAtPosition(i);
            titles.add(field(item, "title"));
        }
        return titles;
    }

    static List<String> names(AdapterView<?> list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Plain strings, such as wheel entries, are used as they are; any other item needs a
            // public name field.
            names.add(item instanceof String ? (String) item : field(item, "name"));
        }
        return names;
    }

    private static String field(Object item, String name) {
        try {
            // getField finds only public fields, inherited ones included; a missing field becomes
            // an AssertionError, and a value that is not a String throws ClassCastException.
            return (String) item.getClass().getField(name).get(item);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JsonNode data() {
        try {
            // The path is relative to the directory the tests run in; a read failure is rethrown
            // unchecked so that lambdas such as BooleanSuppliers can call this.
            return new ObjectMapper().readTree(new File("stubs/data/library.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The titles of the items of a kind ("movies", "tvshows", "videos") kept, in the order given. */
    static List<String> titles(String kind, Predicate<JsonNode> keep, Comparator<JsonNode> order) {
        List<JsonNode> items = new ArrayList<JsonNode>();
        // path() gives a missing node for an absent kind, and iterating it yields nothing, so an
        // unknown kind gives an empty list.
        for (JsonNode item : data().path(kind)) {
            if (keep.test(item)) {
                items.add(item);
            }
        }
        // List.sort is stable, so items the comparator ties keep the file's order; SearchTest
        // relies on this with a comparator that ties every pair.
        items.sort(order);
        List<String> titles = new ArrayList<String>();
        for (JsonNode item : items) {
            // getTextValue gives null for a title that is not a JSON string.
            titles.add(item.path("title").getTextValue());
        }
        return titles;
    }

    private static List<String> movies(Predicate<JsonNode> keep, Comparator<JsonNode> order) {
        // Items outside libraryId 1 are dropped before the caller's own test is applied.
        return titles("movies", m -> m.path("libraryId").asInt() == 1 && keep.test(m), order);
    }

    /** Highest or newest first. */
    private static Comparator<JsonNode> byNumber(String field) {
        // Compares b with a, so larger values come first; only a's field decides between comparing
        // numbers as doubles (8.1 before 7.5) and comparing text in reverse order ("2014" before
        // "2010").
        return (a, b) -> a.path(field).isNumber()
                ? Double.compare(b.path(field).asDouble(), a.path(field).asDouble())
                : b.path(field).asText().compareTo(a.path(field).asText());
    }

    private static boolean has(JsonNode list, String name) {
        for (JsonNode element : list) {
            // Elements may be objects, matched by their name field, or plain strings, matched
            // directly; a missing list matches nothing.
            if (name.equals(element.isObject() ? element.path("name").getTextValue() : element.getTextValue())) {
                return true;
            }
        }
        return false;
    }
}
