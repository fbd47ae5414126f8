package org.selvevel.cloud.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.view.ChooseExternalSubtitlesView;
import org.selvevel.cloud.tv.ui.view.SubtitleSettingItemView;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;
import org.selvevel.player.RenterixVideoView;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api.ApiImplFactory;
import renterix.me.vms.lib.util.ServerManager;

/**
 * The subtitle jobs of the player's menu against the media-server stand-in: the online list and
 * download, a local subtitle file uploaded to the server, the SMB error path of the file chooser
 * and the subtitle style panel. Keys go to the menus as a remote control sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SubtitlesTest {
    private static final String MOVIE = "media/Movies/Big Trip (2010)/big.trip.mkv";
    private static final int ONLINE = 0, STYLE = 1, FILE = 2;

    private Host host;
    private Activity shown; // the activity on screen
    private RenterixVideoView video;

    @Before
    public void setUp() throws Exception {
        // a TV is driven by keys, not touch
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        host = new Host().startServer().provideServices();
        int port = host.server.getPort();
        // the server's vtx port, which the player's core asks, is where the stand-in answers too
        ServerManager.getInstance().setCurrentSource(new MediaSource("Stand-in", "127.0.0.1", port,
                "vms", "SelveVel", "uuid", "2.0.1", "3-0-1", String.valueOf(port), "33000", "token"));
        ServerManager.getInstance().connect();
        host.media(MOVIE, 5400000);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void onlineListShowsTheServersSubtitlesAndADownloadIsSelected() throws Exception {
        Activity details = movieDetails();
        // the calls' default server is now one that answers nothing: the search, the list and the
        // download go to the server that plays the file
        ServerSocket free = new ServerSocket(0);
        free.close();
        ApiImplFactory.getPlaybackApi(host.app);
        ApiImplFactory.applyHost("127.0.0.1", free.getLocalPort(), null, null, null);
        play(details, null);
        openSubtitleEntry(ONLINE);
        final ListView right = (ListView) find(ChooseExternalSubtitlesView.class)
                .findViewById(R.id.choose_external_subtitles_list_right);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return right.getCount() > 0;
            }
        });
        assertEquals("[Big Trip]", texts(right).toString());

        right.performItemClick(null, 0, 0);
        host.runWithSurfaces(shown, 100);
        assertEquals("[.., big.trip.en.srt, big.trip.fr.srt]", texts(right).toString());
        assertEquals(1, video.getSubtitleCount(false));

        right.performItemClick(null, 2, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return video.getCurrentSubtitle(-1) == 1;
            }
        });
        assertEquals("big.trip.fr.srt", video.getSubtitleName(1));
        assertTrue(video.getSubtitleVisible());
    }

    @Test
    public void aLocalSubtitleFileIsUploadedAndThePlayerTakesIt() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Subtitles");
        folder.mkdirs();
        File srt = new File(folder, "trip.srt");
        FileOutputStream out = new FileOutputStream(srt);
        out.write("1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes("UTF-8"));
        out.close();

        play(movieDetails(), null);
        View chooser = chooseLocalFile("Subtitles", "trip.srt", 1);
        assertEquals(2, video.getSubtitleCount(false));
        assertEquals(1, video.getCurrentSubtitle(-1));
        assertTrue(video.getSubtitleVisible());
        assertFalse(chooser.isAttachedToWindow());
        Intent sent = shadowOf(host.app).getBroadcastIntents().get(
                shadowOf(host.app).getBroadcastIntents().size() - 1);
        assertEquals(srt.getAbsolutePath(), sent.getStringExtra("action.data.path"));

        // the same file again: the server already holds it, so it is not sent a second time
        chooseLocalFile("Subtitles", "trip.srt", 2);
        assertEquals(2, video.getSubtitleCount(false));
        assertEquals(1, video.getCurrentSubtitle(-1));
    }

    /**
     * Opens the file chooser from the menu (the played file is the server's, so it starts at the
     * device's roots), goes into the storage folder and folder, and picks name; returns once the
     * player has been told of the count-th upload.
     */
    private View chooseLocalFile(String folder, String name, final int count) throws Exception {
        openSubtitleEntry(FILE);
        View chooser = find(ChooseExternalSubtitlesView.class);
        ListView dirs = (ListView) chooser.findViewById(R.id.choose_external_subtitles_list_left);
        ListView files = (ListView) chooser.findViewById(R.id.choose_external_subtitles_list_right);
        assertEquals("[/]", texts(dirs).toString());
        click(files, Environment.getExternalStorageDirectory().getName());
        click(files, folder);
        click(files, name);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int sent = 0;
                for (Intent intent : shadowOf(host.app).getBroadcastIntents()) {
                    sent += "action.send.data".equals(intent.getAction()) ? 1 : 0;
                }
                return sent == count;
            }
        });
        host.runWithSurfaces(shown, 100);
        return chooser;
    }

    /**
     * jcifs reports an authentication failure (SmbAuthException, which opens the credential
     * dialog) only from a server's SMB answer; a share whose server can't be reached gives a
     * plain SmbException, and the chooser tells that it can't get the resource.
     */
    @Test
    public void anSmbShareThatCannotBeReachedShowsTheResourceTip() throws Exception {
        int closedPort;
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closedPort = closed.getLocalPort();
        closed.close();

        String movie = "smb://guest:secret@127.0.0.1:" + closedPort + "/share/Movies/movie.mkv";
        host.media(movie, 60000);
        play(movieDetails(), movie);
        openSubtitleEntry(FILE);
        View chooser = find(ChooseExternalSubtitlesView.class);
        ListView dirs = (ListView) chooser.findViewById(R.id.choose_external_subtitles_list_left);
        assertEquals("[/, share, Movies]", texts(dirs).toString());
        final String tip = shown.getString(R.string.acquire_resource);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return windowTexts().contains(tip);
            }
        });
        ListView files = (ListView) chooser.findViewById(R.id.choose_external_subtitles_list_right);
        assertEquals(0, files.getCount());
    }

    /** A share reached as a guest: the authority has a port's colon but no credentials. */
    @Test
    public void anSmbPathWithAPortAndNoCredentialsListsItsFolders() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String movie = "smb://127.0.0.1:" + closed.getLocalPort() + "/share/Movies/movie.mkv";
        closed.close();
        host.media(movie, 60000);
        play(movieDetails(), movie);
        openSubtitleEntry(FILE);
        ListView dirs = (ListView) find(ChooseExternalSubtitlesView.class)
                .findViewById(R.id.choose_external_subtitles_list_left);
        assertEquals("[/, share, Movies]", texts(dirs).toString());
    }

    @Test
    public void theStylePanelSetsThePlayersSubtitleLook() throws Exception {
        play(movieDetails(), null);
        openSubtitleEntry(STYLE);
        View panel = find(SubtitleSettingItemView.class).getRootView();
        roll(panel.findViewById(R.id.size_setting), KeyEvent.KEYCODE_DPAD_UP);
        roll(panel.findViewById(R.id.style_setting), KeyEvent.KEYCODE_DPAD_UP);
        roll(panel.findViewById(R.id.color_setting), KeyEvent.KEYCODE_DPAD_DOWN);
        roll(panel.findViewById(R.id.bottom_setting), KeyEvent.KEYCODE_DPAD_UP);
        roll(panel.findViewById(R.id.delay_setting), KeyEvent.KEYCODE_DPAD_DOWN);

        assertEquals(21, video.getSubtitleSize());
        assertEquals(2, video.getSubtitleStyle());
        assertEquals(Color.parseColor("#00ff00"), video.getSubtitleColor());
        assertEquals(0.07f, video.getSubtitlePos(), 0.0001f);
        assertEquals(-0.5f, video.getSubTitleDelay(), 0.0001f);
    }

    /** Moves the focus to a row of the panel, as left and right do, and rolls its value. */
    private static void roll(View row, int keyCode) {
        row.requestFocus();
        press(row, keyCode);
    }

    /** The movie's details, as Home opens them for a recently added movie. */
    private Activity movieDetails() throws Exception {
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", MovieDetailsFragment.class.getName());
        intent.putExtra("movie_file", MOVIE);
        intent.putExtra("movie_name", "Big Trip");
        intent.putExtra("movie_idfile", 1);
        shown = host.launch(intent);
        final View plot = shown.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(plot).contains("Two friends drive across the country.");
            }
        });
        return shown;
    }

    /**
     * Plays the movie with the details' play button, or the given file with the intent the app
     * builds for a file, and follows it through TempActivity to the player.
     */
    private void play(Activity details, String file) throws Exception {
        if (file == null) {
            details.findViewById(R.id.details_share_button).performClick();
        } else {
            details.startActivity(new VideoPlayController((FragmentActivity) details,
                    new Handler(Looper.getMainLooper())).createPlayIntent(file, "movie", 1, null, null, null));
        }
        Intent next = host.run(details, 10000);
        next = host.run(host.launch(next), 10000);
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        shown = host.launch(next);
        video = (RenterixVideoView) shown.findViewById(R.id.video_view);
        host.runWithSurfaces(shown, 300);
    }

    /**
     * MENU, down to the subtitle entry, right into its list, then to the row and OK. The drawer's
     * opening, which hands the focus to its list, needs frames drawn; the focus is given here.
     */
    private void openSubtitleEntry(int row) throws Exception {
        press(shown.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        host.runWithSurfaces(shown, 100);
        MediaSettingController menu = find(MediaSettingController.class);
        String subtitles = shown.getString(R.string.player_mediasetting_source);
        for (int i = 0; i < 10 && !subtitles.equals(menu.getSelectedItem()); i++) {
            press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(menu, KeyEvent.KEYCODE_DPAD_RIGHT);
        host.runWithSurfaces(shown, 100);
        MediaSettingDetailController list = find(MediaSettingDetailController.class);
        find(list, WheelView.class).requestFocus();
        String entry = shown.getResources().getStringArray(R.array.subtitle_setting_array)[row];
        for (int i = 0; i < 10 && !entry.equals(list.getSelectedItem()); i++) {
            press(list, KeyEvent.KEYCODE_DPAD_UP);
        }
        press(list, KeyEvent.KEYCODE_ENTER);
        host.runWithSurfaces(shown, 300);
    }

    /** Clicks the row showing text once the list shows it. */
    private void click(final ListView list, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list).contains(text);
            }
        });
        list.performItemClick(null, texts(list).indexOf(text), 0);
        host.runWithSurfaces(shown, 100);
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            host.runWithSurfaces(shown, 100);
        }
        assertTrue(condition.call());
    }

    private static void press(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private List<String> windowTexts() {
        List<String> texts = new ArrayList<String>();
        ShadowWindowManagerImpl windows = Shadow.extract(shown.getWindowManager());
        for (View window : windows.getViews()) {
            texts.addAll(texts(window));
        }
        return texts;
    }

    /** The first view of the type in the windows shown. */
    private <T> T find(Class<T> type) {
        ShadowWindowManagerImpl windows = Shadow.extract(shown.getWindowManager());
        for (View window : windows.getViews()) {
            T found = find(window, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of a list's rows, or of a view's text views. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                texts.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
