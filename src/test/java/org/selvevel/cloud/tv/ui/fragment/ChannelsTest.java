package org.selvevel.cloud.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.ChannelBrowser;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.KeySuffix;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity;
import org.selvevel.player.RenterixVideoView;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

/**
 * The online channels against the media-server stand-in: the grid of sources, a source's channel
 * list in its two show modes (0 a poster grid a screen per level, 1 a path list beside the
 * level's entries), the Menu key's show-mode panel and playing a channel file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChannelsTest {
    /**
     * Created anew in connect() for each test and stopped in stop().
     */
    private Host host;

    /** The page of a tabbed screen that shows the sources (no screen of the app adds it). */
    public static class SourcesPage extends FragmentActivity implements CodeLabel {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The frame gets the fragment_container id, so the fragment added below and lookups by
            // that id find each other.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.fragment_container);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new FileBrowserFragment()).commit();
        }

        @Override
        public int getCode() {
            // Fixed CodeLabel code for this page; the label is empty.
            return 3;
        }

        @Override
        public String getLabel() {
            return "";
        }
    }

    @Before
    public void connect() throws Exception {
        host = new Host().startServer();
        // Points the current source at Host's server on loopback; connect() below uses it, so the
        // order matters.
        ServerManager.getInstance().setCurrentSource(new MediaSource("channels", "127.0.0.1",
                host.server.getPort(), "vms", "SelveVel", "uuid-channels", "2.0.1", "3-0-1", "32080", "33000", ""));
        ServerManager.getInstance().connect();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void aSourceListsItsChannels() throws Exception {
        // Mode 0 is the poster grid; it is saved before the page opens so the News screen starts
        // in it.
        AppPrefs.setInt("channel_show_mode" + KeySuffix.getKeySuffix(), 0);
        Activity sources = Robolectric.buildActivity(SourcesPage.class).setup().get();
        AdapterView<?> grid = (AdapterView<?>) sources.findViewById(R.id.grid);
        // Waits for the two sources before clicking, since the grid fills only after the server
        // replies.
        awaitLabels(sources, grid, "News", "Nature");

        // Position 0 is News; no item view is needed for the click.
        grid.performItemClick(null, 0, 0);
        Activity news = host.launch(awaitStart(sources));
        AdapterView<?> channels = (AdapterView<?>) news.findViewById(R.id.files_gridview);
        // The source's Search folder is left out.
        awaitLabels(news, channels, "Today", "Archive");
        // The opened screen's title is the source's name.
        assertEquals("News", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aSourceThatCannotBeReachedShowsTheConnectError() throws Exception {
        // The server is stopped before the page is built, so the sources request cannot connect.
        host.stop();
        host.server = null;
        Activity sources = Robolectric.buildActivity(SourcesPage.class).setup().get();
        TextView status = (TextView) sources.findViewById(R.id.status_title);
        // Polls at most 100 times for 100 milliseconds each until the status title has text.
        for (int i = 0; i < 100 && status.getText().length() == 0; i++) {
            host.run(sources, 100);
        }
        assertEquals(sources.getString(R.string.connect_error), status.getText().toString());
        assertEquals(View.VISIBLE, sources.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void aFolderOpensItsLevel() throws Exception {
        Activity news = openNews(0);
        AdapterView<?> grid = (AdapterView<?>) news.findViewById(R.id.files_gridview);
        awaitLabels(news, grid, "Today", "Archive");

        // Position 1 is Archive, which opens its level as a new screen.
        grid.performItemClick(null, 1, 1);
        Activity archive = host.launch(awaitStart(news));
        AdapterView<?> level = (AdapterView<?>) archive.findViewById(R.id.files_gridview);
        awaitLabels(archive, level, "Last Week");
        // In grid mode the path shows just the level's name, where list mode shows "/ > Archive".
        assertEquals("Archive", pathText(archive));
    }

    @Test
    public void okOnTheGridOpensTheSelectedFolder() throws Exception {
        // Set before the screen opens, since this test steers by key presses through host.press.
        host.remote();
        Activity news = openNews(0);
        AdapterView<?> grid = (AdapterView<?>) news.findViewById(R.id.files_gridview);
        awaitLabels(news, grid, "Today", "Archive");

        // Right moves the selection from Today at 0 to Archive at 1; the short run lets it land
        // before OK.
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.run(news, 200);
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The extra's key is spelled as the app reads it.
        assertEquals("Archive", awaitStart(news).getStringExtra("intent_key_channel_lable"));
    }

    @Test
    public void theListModeGoesBackUpByTheDotDotEntryAndByThePath() throws Exception {
        // Mode 1 shows the path list beside the level's entries, both inside one screen.
        Activity news = openNews(1);
        AdapterView<?> path = (AdapterView<?>) news.findViewById(R.id.channel_list);
        AdapterView<?> entries = (AdapterView<?>) news.findViewById(R.id.resource_list);
        awaitLabels(news, entries, "Today", "Archive");

        // Opening Archive adds ".." at position 0, so Last Week moves to 1, and the path gains a
        // second entry.
        entries.performItemClick(null, 1, 1);
        awaitLabels(news, entries, "..", "Last Week");
        assertEquals(2, path.getCount());
        assertEquals("/ > Archive", pathText(news));

        // Position 0 is now "..", which goes back up to the root and drops the path's second
        // entry.
        entries.performItemClick(null, 0, 0);
        awaitLabels(news, entries, "Today", "Archive");
        assertEquals(1, path.getCount());
        assertEquals("/", pathText(news));

        entries.performItemClick(null, 1, 1);
        awaitLabels(news, entries, "..", "Last Week");
        // Position 0 of the path list is the root, which reopens it just as ".." does.
        path.performItemClick(null, 0, 0);
        awaitLabels(news, entries, "Today", "Archive");
        assertEquals("/", pathText(news));
    }

    @Test
    public void aChannelFilePlaysThroughThePassthroughPath() throws Exception {
        Activity news = openNews(0);
        AdapterView<?> grid = (AdapterView<?>) news.findViewById(R.id.files_gridview);
        awaitLabels(news, grid, "Today", "Archive");

        // Position 0 is Today, a file; it opens TempActivity, which in turn opens the player.
        grid.performItemClick(null, 0, 0);
        Intent play = awaitStart(news);
        assertEquals(TempActivity.class.getName(), play.getComponent().getClassName());
        Intent player = awaitStart(host.launch(play));
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("passthrough", player.getStringExtra("video.request"));
        assertEquals("Today", player.getStringExtra("video.play.name"));
        // The download URL carries the file's server path, percent-encoded, after /download/.
        String url = "http://127.0.0.1:" + host.server.getPort() + "/download/%2Fmedia%2FChannels%2Fnews-today.mp4";
        assertEquals(url, player.getStringExtra("video.selvevel.play.file"));
        // The device can play that address: the player opens it and plays on.
        host.media(url, 60000);
        Activity shown = host.launch(player);
        RenterixVideoView video = (RenterixVideoView) shown.findViewById(R.id.video_view);
        // Polls up to 100 steps of 100 milliseconds with surfaces until playback passes one
        // second; a non-null result means another screen opened, which fails at once.
        for (int i = 0; i < 100 && video.getCurrentPosition() < 1000; i++) {
            assertEquals(null, host.runWithSurfaces(shown, 100));
        }
        assertTrue(video.isPlaying());
        assertTrue(video.getCurrentPosition() >= 1000);
    }

    @Test
    public void theChosenShowModeIsReadBackAfterReopening() throws Exception {
        Activity news = openNews(0);
        AdapterView<?> grid = (AdapterView<?>) news.findViewById(R.id.files_gridview);
        awaitLabels(news, grid, "Today", "Archive");
        grid.performItemClick(null, 1, 1);
        Activity archive = host.launch(awaitStart(news));
        awaitLabels(archive, (AdapterView<?>) archive.findViewById(R.id.files_gridview), "Last Week");

        // Menu opens the show-mode panel; down and OK pick the second mode, the path list.
        host.press(KeyEvent.KEYCODE_MENU);
        // Gives the panel a second of drawn frames to show before the keys reach it.
        host.runDrawn(1000);
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        host.press(KeyEvent.KEYCODE_ENTER);
        host.run(archive, 200);
        // After the switch the fragment's controller is a ChannelBrowser, which drives the path
        // list.
        assertTrue(channelList(archive).getController() instanceof ChannelBrowser);
        assertEquals(Arrays.asList("..", "Last Week"),
                labels((AdapterView<?>) archive.findViewById(R.id.resource_list)));
        // The screens of the poster grid are closed; the one that switched stays.
        assertTrue(news.isFinishing());
        assertFalse(archive.isFinishing());

        // Passing -1 leaves the saved mode alone, so the reopened screen shows whatever the panel
        // saved.
        Activity reopened = openNews(-1);
        assertTrue(channelList(reopened).getController() instanceof ChannelBrowser);
        // In list mode the poster grid is hidden.
        assertEquals(View.GONE, reopened.findViewById(R.id.files_gridview).getVisibility());
        awaitLabels(reopened, (AdapterView<?>) reopened.findViewById(R.id.resource_list), "Today", "Archive");
    }

    @Test
    public void backAfterSwitchingToTheGridReopensTheLevelAboveWithItsOwnPath() throws Exception {
        // Starts in list mode and goes down into Archive before switching modes.
        Activity news = openNews(1);
        AdapterView<?> entries = (AdapterView<?>) news.findViewById(R.id.resource_list);
        awaitLabels(news, entries, "Today", "Archive");
        entries.performItemClick(null, 1, 1);
        awaitLabels(news, entries, "..", "Last Week");

        // Menu opens the show-mode panel; OK picks the first mode, the poster grid. Back then
        // reopens the level above in the grid.
        host.press(KeyEvent.KEYCODE_MENU);
        host.runDrawn(1000);
        // ENTER with no DPAD_DOWN keeps the first entry, the poster grid.
        host.press(KeyEvent.KEYCODE_ENTER);
        host.run(news, 200);
        // Back in the switched screen opens the root level as a new screen instead of closing to
        // it.
        host.press(KeyEvent.KEYCODE_BACK);
        Activity root = host.launch(awaitStart(news));
        awaitLabels(root, (AdapterView<?>) root.findViewById(R.id.files_gridview), "Today", "Archive");

        // Its path, shown in the path list, ends in it and not in the level that was left.
        host.press(KeyEvent.KEYCODE_MENU);
        host.runDrawn(1000);
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        host.press(KeyEvent.KEYCODE_ENTER);
        host.run(root, 200);
        // The root's entries carry no ".." entry.
        assertEquals(Arrays.asList("Today", "Archive"), labels((AdapterView<?>) root.findViewById(R.id.resource_list)));
        assertEquals("/", pathText(root));
    }

    /** Opens the News source as the sources grid does, in the given show mode (-1: as saved). */
    private Activity openNews(int mode) throws Exception {
        // A negative mode skips the write and keeps the saved mode.
        if (mode >= 0) {
            AppPrefs.setInt("channel_show_mode" + KeySuffix.getKeySuffix(), mode);
        }
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", ChannelListFragment.class.getName());
        intent.putExtra("intent_key_channel_title", "News");
        // Path of the News source's channel root on the server.
        intent.putExtra("intent_key_channel_path", "plugin://news/");
        return host.launch(intent);
    }

    private static ChannelListFragment channelList(Activity activity) {
        return (ChannelListFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    /** The path of the shown level, above its entries. */
    private static String pathText(Activity activity) {
        // The title view is looked up inside the fragment's view.
        return ((TextView) channelList(activity).getView().findViewById(R.id.title)).getText().toString();
    }

    private static List<String> labels(AdapterView<?> list) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // The cast assumes every item is a FileItem, which both the grid and the lists here
            // hold.
            labels.add(((FileItem) list.getItemAtPosition(i)).label);
        }
        return labels;
    }

    /** Runs the app until the list shows the given entries (ten seconds at most). */
    private void awaitLabels(Activity shown, AdapterView<?> list, String... expected) throws Exception {
        // Stops early once the labels match; each null check also fails at once if the screen
        // starts another one while waiting.
        for (int i = 0; i < 100 && !labels(list).equals(Arrays.asList(expected)); i++) {
            assertEquals(null, host.run(shown, 100));
        }
        // Repeats the comparison so a timeout fails with the labels last seen.
        assertEquals(Arrays.asList(expected), labels(list));
    }

    /** Runs the app until it opens another screen. */
    private Intent awaitStart(Activity shown) throws Exception {
        // Waits up to ten seconds; a null result means nothing opened.
        Intent next = host.run(shown, 10000);
        assertNotNull(next);
        return next;
    }
}
