/*
 * Drives the VmsRequests entry points that screens use against MediaServer instances on loopback,
 * each serving library.json. Each test starts its servers, makes one the current source through
 * the ServerManager singleton, issues one request with a Screen as executor and a Task as target,
 * then pumps the main looper until an answer or an error arrives. It then checks where the Task
 * ran, what it got, or which tag the error carried. The @After step stops every server still
 * listed and calls VmsRequests.cancelAll.
 */
package renterix.me.vms.lib.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.result.MovieListResult;
import jsonrpc.api.result.VideoListResult;
import mediaserver.MediaServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.server.KeyUtils;
import renterix.me.vms.lib.util.ServerManager;

/**
 * The library as the screens use it, against the media-server stand-in on loopback: a screen
 * gets a manager from VmsRequests with itself as the CommandExecutor, and the answer or the error
 * comes back on the screen's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class VmsRequestsTest {
    /**
     * Relative path, so it resolves against the working directory the tests run in.
     */
    private static final File DATA = new File("stubs/data/library.json");

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every started server is added here so stopServers can stop it even when a test fails. Tests
     * that stop a server themselves remove it first, so it is not stopped twice.
     */
    private final List<MediaServer> servers = new ArrayList<MediaServer>();

    /** A screen as AbstractController is one: results and errors run on its handler. */
    private static final class Screen implements CommandExecutor {
        /**
         * Under Robolectric the main looper runs posted work only when idled, which await does.
         */
        final Handler handler = new Handler(Looper.getMainLooper());
        Exception error;
        String errorTag;

        @Override
        public void execute(Runnable r) {
            // Posting runs the task on the main thread, which librariesArriveOnTheScreensHandler
            // checks through Task.ranOn.
            handler.post(r);
        }

        @Override
        public void onError(final Exception e, final String commandName) {
            // The error is posted as well, so errorTag is set only once the looper is idled, the
            // same way results arrive.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    error = e;
                    errorTag = commandName;
                }
            });
        }
    }

    /**
     * ranOn stays null while the task has not run; await and the failure test rely on that.
     */
    private static final class Task<T> extends AsyncLoadTask<T> {
        Thread ranOn;

        @Override
        public void run() {
            ranOn = Thread.currentThread();
        }
    }

    @After
    public void stopServers() throws IOException {
        for (MediaServer server : servers) {
            server.stop();
        }
        VmsRequests.cancelAll();
    }

    private MediaSource startServer(String name) throws IOException {
        // Port 0 is passed, and the port actually used is read back through getPort for the
        // MediaSource.
        MediaServer server = new MediaServer(DATA, 0);
        servers.add(server);
        // The name also feeds the uuid and token, so two servers in one test differ in both.
        return new MediaSource(name, "127.0.0.1", server.getPort(), "vms", "SelveVel",
                "uuid-" + name, "2.0.1", "3-0-1", "32080", "33000", "token-" + name);
    }

    private static void use(MediaSource source) {
        ServerManager.getInstance().setCurrentSource(source);
        ServerManager.getInstance().save();
    }

    /** Runs the main looper until the task or the error has come, for at most ten seconds. */
    private static void await(Task<?> task, Screen screen) throws InterruptedException {
        // The loop stops early on either outcome. A timeout does not fail by itself; the
        // assertions that follow do.
        for (int i = 0; i < 500 && task.ranOn == null && screen.errorTag == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void librariesArriveOnTheScreensHandler() throws Exception {
        use(startServer("home"));
        Screen screen = new Screen();
        Task<List<VidOnMeMode.MediaLibrary>> task = new Task<List<VidOnMeMode.MediaLibrary>>();

        VmsRequests.createLibraryCallback(context, screen).onMediaLibraries(task, "allwiththumbnail");
        await(task, screen);

        assertSame(Looper.getMainLooper().getThread(), task.ranOn);
        assertNull(screen.errorTag);
        assertEquals(Arrays.asList("Movies", "TV Shows", "Home Videos"), Arrays.asList(
                task.result.get(0).name, task.result.get(1).name, task.result.get(2).name));
    }

    @Test
    public void aMoviePageKeepsTheFilterOfTheGridAndCountsAllThatMatch() throws Exception {
        use(startServer("movies"));
        Screen screen = new Screen();
        Task<MovieListResult> task = new Task<MovieListResult>();
        Bundle filter = new Bundle();
        filter.putString("genre", "drama");

        // As MovieGridFragment asks: library 1, by name A to Z, items 0 to 2, its filter values.
        VmsRequests.getInstance(context, screen).getVmsMovies(task, 1, 0, 0, 0, 2, filter, 0);
        await(task, screen);

        assertNull(screen.errorTag);
        // Three items match the filter, but the page asks for items 0 to 2, so total is 3 while
        // two titles come back.
        assertEquals(3, task.result.total);
        assertEquals(Arrays.asList("Amber Fields", "Cold River"),
                Arrays.asList(task.result.items.get(0).title, task.result.items.get(1).title));
    }

    @Test
    public void aFailedMovieListReportsTheTagItsScreenChecks() throws Exception {
        MediaSource gone = startServer("gone");
        // Removing it from the list keeps stopServers from stopping it again. The source keeps the
        // dead port, so the request fails.
        servers.remove(0).stop();
        use(gone);
        Screen screen = new Screen();
        Task<VideoListResult> task = new Task<VideoListResult>();

        // As MovieListController asks: library, sort, order, filter, items 0 to 20.
        VmsRequests.createMovieLoader(context, screen).requestMovies(task, 0, 1, 0, new Bundle(), 0, 20);
        await(task, screen);

        assertEquals("getVmsMovies", screen.errorTag);
        assertTrue(screen.error instanceof IOException);
        // On failure only onError is called, so the task never runs.
        assertNull(task.ranOn);
    }

    @Test
    public void serverManagerKeepsTheServersAndSwitchesTheCurrentOne() throws Exception {
        MediaSource first = startServer("first");
        MediaSource second = startServer("second");
        // Clears what earlier tests put in the static list, so the list assertion below sees only
        // these two sources.
        ServerManager.servers.clear();
        use(first);
        // The second use call leaves the second source current, which the assertion on
        // getCurrentSource checks.
        use(second);
        // Index 0 is the first server, which stops answering.
        servers.remove(0).stop();
        Screen screen = new Screen();
        Task<VideoListResult> task = new Task<VideoListResult>();

        // The first server is gone: the answer can only come from the second.
        VmsRequests.createMovieLoader(context, screen).onPage(task, 0, 2);
        await(task, screen);

        assertNull(screen.errorTag);
        assertEquals(2, task.result.items.size());
        assertSame(second, ServerManager.getInstance().getCurrentSource());
        assertEquals(Arrays.asList(first, second), ServerManager.servers);
        // Only the second source has a connection state. Its key comes from the name "second" and
        // host 127.0.0.1.
        assertEquals(Collections.singletonMap(KeyUtils.toKey("second-127.0.0.1"), Boolean.TRUE),
                ServerManager.connectionStates);
    }
}
