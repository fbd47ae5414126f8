/*
 * Types on SearchActivity's on-screen key pad: clicking a key opens a window of letters, and
 * clicking a letter adds it to the search text. Expected results come from LibraryTest.titles over
 * movies, TV shows and videos, keeping those whose lowercased title contains the typed text, in
 * the data file's order. setUp launches a fresh SearchActivity for each test and keeps its results
 * list in a field for the assertions.
 */
package org.selvevel.cloud.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The search screen as Home opens it, against the media-server stand-in: the nine-key pad's keys
 * and their letters type a name, and the results are the stand-in's titles that hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SearchTest {
    private Host host;
    /**
     * Launched anew in setUp for each test, together with its results list.
     */
    private Activity search;
    private AdapterView<?> results;

    @Before
    public void setUp() throws Exception {
        host = new Host().remote().startServer().provideServices().connect();
        search = host.launch(new Intent(host.app, SearchActivity.class));
        results = (AdapterView<?>) search.findViewById(R.id.search_results);
    }

    @After
    public void tearDown() throws IOException {
        host.stop();
    }

    @Test
    public void lettersTypedListTheMatchingTitlesAndDeletingEmptiesTheList() throws Exception {
        // Key 2 offers C among its letters, which type picks from the popup window.
        type(R.id.button_key_2, "C");

        List<String> matching = matching("c");
        // There has to be more than one match, so the click on position 0 below checks which match
        // comes first.
        assertTrue(matching.size() > 1);
        // The results have to match exactly, in the order the data file lists them.
        waitFor(() -> LibraryTest.titles(results).equals(matching));
        assertEquals("C", text(R.id.search_text));

        results.performItemClick(null, 0, 0);
        Intent details = host.run(search, 5000);
        assertEquals(MovieDetailsFragment.class.getName(), details.getStringExtra("fragment_name"));
        assertEquals(matching.get(0), details.getStringExtra("movie_name"));

        // Deleting the only letter empties both the text and the results, and the no-result
        // message stays hidden while the text is empty.
        search.findViewById(R.id.button_key_del).performClick();
        waitFor(() -> results.getCount() == 0);
        assertEquals("", text(R.id.search_text));
        assertEquals(View.GONE, search.findViewById(R.id.search_empty).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        type(R.id.button_key_2, "C");
        type(R.id.button_key_6, "N");

        // No title contains "cn", so the empty message has to show.
        assertEquals(0, matching("cn").size());
        waitFor(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, results.getCount());
        assertEquals(search.getString(R.string.null_search_result), text(R.id.search_empty));
    }

    @Test
    public void theFourthLetterOfAKeyIsChosenByOkAfterAKeyOfThreeLetters() throws Exception {
        type(R.id.button_key_2, "A");
        search.findViewById(R.id.button_key_7).performClick();
        // The run lets the letter window open before it is taken as the last window.
        host.run(search, 200);
        // focus moves to the fourth letter as the remote's down key moves it (the placeholder
        // layout stacks the popup's keys, so the focus search can't tell where they are)
        List<View> windows = host.windows();
        letter(windows.get(windows.size() - 1), "S").requestFocus();
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);

        assertEquals("AS", text(R.id.search_text));
    }

    /** OK on a key of the pad, then on one of the letters it offers. */
    private void type(int key, String letter) throws Exception {
        search.findViewById(key).performClick();
        // Lets the letter window open before the last window is taken to be it.
        host.run(search, 200);
        List<View> windows = host.windows();
        // A letter the window does not offer gives null here, and the click then throws a
        // NullPointerException.
        letter(windows.get(windows.size() - 1), letter).performClick();
    }

    private static Button letter(View view, String letter) {
        // Depth-first search for the first Button with exactly this text; null if there is none.
        if (view instanceof Button && ((Button) view).getText().toString().equals(letter)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = letter(((ViewGroup) view).getChildAt(i), letter);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    /** The stand-in's movies, TV shows and videos whose titles hold the text, in its order. */
    private static List<String> matching(String text) {
        List<String> titles = new ArrayList<String>();
        for (String kind : new String[] {"movies", "tvshows", "videos"}) {
            // Only the title is lowercased, so callers pass the text in lowercase; the comparator
            // ties every pair, and the stable sort keeps the file's order.
            titles.addAll(LibraryTest.titles(kind,
                    (JsonNode item) -> item.path("title").getTextValue().toLowerCase(Locale.US).contains(text),
                    (a, b) -> 0));
        }
        return titles;
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        // Runs the search activity for up to 15 seconds until the condition holds, and fails with
        // "timed out" otherwise.
        assertTrue("timed out", host.runUntil(search, 15000, condition));
    }
}
