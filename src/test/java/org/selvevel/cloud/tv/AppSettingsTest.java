/*
 * Checks the app's preference wrappers and event delivery on the VMTVApp that Robolectric builds.
 * AppPrefs stores plain values by key and returns the default for absent keys. MediaFilterPrefs
 * builds a movie filter Bundle from FilterPrefs keys suffixed with the current profile id, falling
 * back to defaults when a key is missing. Events posted through MiscUtils reach listeners added on
 * VMTVApp until they are unregistered.
 */
package org.selvevel.cloud.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.FilterPrefs;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import org.selvevel.cloud.tv.event.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/** App settings as the code keeps them, on the Application that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void appPrefsKeepValues() {
        AppPrefs.setBoolean("first_start", false);
        AppPrefs.setInt("player_type", 1);
        assertEquals(false, AppPrefs.getBoolean("first_start", true));
        assertEquals(1, AppPrefs.getInt("player_type", 0));
        assertEquals("x", AppPrefs.getString("absent", "x"));
    }

    @Test
    public void filterPrefsArePerProfileAndFallBackToDefaults() {
        VMTVApp app = VMTVApp.getInstance();
        // The profile id is set before the prefs are read, since each key ends in "-" plus the id;
        // for profile 1 the sort key is "movie_sort_key-1".
        app.profileId = 1;
        MediaFilterPrefs first = new MediaFilterPrefs();
        FilterPrefs.setInt("movie_sort_key" + "-1", 2);
        FilterPrefs.setString("movie_classify_type_key-1", "Drama");

        Bundle bundle = first.getMovieFilterBundle();
        assertEquals(2, bundle.getInt("sort.key"));
        assertEquals(1, bundle.getInt("orderby.key"));
        assertEquals("Drama", bundle.getString("genre.key"));

        app.profileId = 2;
        Bundle other = new MediaFilterPrefs().getMovieFilterBundle();
        // Nothing is stored for profile 2, so every value is a default and the genre is absent.
        assertEquals(1, other.getInt("sort.key"));
        assertEquals(0, other.getInt("orderby.key"));
        assertNull(other.getString("genre.key"));

        // Only the genre is cleared; the stored sort survives until FilterPrefs.clear() wipes
        // everything and the default of 1 returns.
        first.clearMovieClassify();
        assertNull(first.getMovieFilterBundle().getString("genre.key"));
        assertEquals(2, first.getMovieFilterBundle().getInt("sort.key"));
        FilterPrefs.clear();
        assertEquals(1, first.getMovieFilterBundle().getInt("sort.key"));
    }

    @Test
    public void eventsReachListenersUntilRemovedUnderAnotherName() {
        final List<String> seen = new ArrayList<String>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(Event evt) {
                seen.add(evt.getName());
            }
        };
        VMTVApp app = VMTVApp.getInstance();
        app.addEventListener(listener);
        MiscUtils.postEvent("clear_vms_data", null);
        // A listener added with addEventListener is removed by unregisterController, so only the
        // first post is seen.
        app.unregisterController(listener);
        MiscUtils.postEvent("clear_vms_data", null);
        assertEquals(1, seen.size());
        app.setCurrentLibraryId(7);
        assertEquals(7, app.getLibraryId());
    }

    @Test
    public void numericIdsResolveToPinnedResources() {
        VMTVApp app = VMTVApp.getInstance();
        // The lookup uses the raw id; the string only has to be non-empty, so its wording may
        // change.
        assertEquals("no_upgrade_alert", app.getResources().getResourceEntryName(0x7f0700cd));
        assertTrue(app.getString(0x7f0700cd).length() > 0);
    }
}
