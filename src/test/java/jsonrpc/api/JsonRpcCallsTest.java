/*
 * Exercises the JSON-RPC client and the call classes end to end against a MediaServer that each
 * test starts on a free loopback port from the library JSON file. Every test builds a call, sends
 * its request through the shared client, gives the reply back to the same call and reads typed
 * results from it. Where paging matters, one raw reply is read twice: once by the call for its
 * items and once by Limit$Limits for the window. Several tests rely on server state changed by
 * earlier calls in the same test: fetching a file writes play history, a scan adds files, a
 * download makes a subtitle's bytes known, and the upgrade moves on each time its state is polled.
 */
package jsonrpc.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsonrpc.api.call.Limit$Limits;
import jsonrpc.api.call.OnlineChannels$GetDirectory;
import jsonrpc.api.call.OnlineChannels$GetPluginResult;
import jsonrpc.api.call.SelveVel$CheckUploadExternalSubtitleList;
import jsonrpc.api.call.SelveVel$DownloadUpgrade;
import jsonrpc.api.call.SelveVel$GetClientState;
import jsonrpc.api.call.SelveVel$GetEpisodes;
import jsonrpc.api.call.SelveVel$GetLibraries;
import jsonrpc.api.call.SelveVel$GetOnlineSubtitle;
import jsonrpc.api.call.SelveVel$GetOnlineSubtitleList;
import jsonrpc.api.call.SelveVel$GetServerInfo;
import jsonrpc.api.call.SelveVel$GetSubtitles;
import jsonrpc.api.call.SelveVel$GetUpgradeState;
import jsonrpc.api.call.SelveVel$InstallUpgrade;
import jsonrpc.api.call.SelveVel$PackageVMSLog;
import jsonrpc.api.call.SelveVel$SetClientState;
import jsonrpc.api.call.SelveVel$StartScan;
import jsonrpc.api.call.VideoLibrary$DownloadSubtitle;
import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.VideoLibrary$GetActors;
import jsonrpc.api.call.VideoLibrary$GetGenres;
import jsonrpc.api.call.VideoLibrary$GetHistory;
import jsonrpc.api.call.VideoLibrary$GetLastPlayed;
import jsonrpc.api.call.VideoLibrary$GetMovieDetails;
import jsonrpc.api.call.VideoLibrary$GetMovies;
import jsonrpc.api.call.VideoLibrary$GetTVShows;
import jsonrpc.api.call.VideoLibrary$GetVideoPaths;
import jsonrpc.api.call.VideoLibrary$GetVideos;
import jsonrpc.api.call.VideoLibrary$GetYears;
import jsonrpc.api.call.VideoLibrary$RemoveHistory;
import jsonrpc.api.call.model.ChannelsModel;
import jsonrpc.api.call.model.LibraryModel$YearDetail;
import jsonrpc.api.call.model.ListModel$FilterRule$Value;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$MovieFilterRule;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.ListModel$TVShowFilter;
import jsonrpc.api.call.model.ListModel$TVShowFilterRule;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.client.JsonRpcClient;
import jsonrpc.api.exception.JsonRpcException;
import jsonrpc.api.exception.ResponseException;
import jsonrpc.api.util.ImageUrls;
import mediaserver.MediaServer;

import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JSON-RPC client and the call classes against the media-server stand-in on a free loopback
 * port: each call goes out as the app sends it, and its result is read as the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonRpcCallsTest {
    /**
     * The path is relative, so the tests have to run with the project root as the working
     * directory.
     */
    private static final File DATA = new File("stubs/data/library.json");

    /**
     * Reassigned in errorsReachCallersAsTheExceptionsTheyCatch, so that stopServer stops a server
     * that is still running.
     */
    private MediaServer server;
    /**
     * The object from getInstance(); its host, port and username are set again before every test,
     * so each test reaches its own server.
     */
    private JsonRpcClient client;

    @Before
    public void startServer() throws IOException {
        // Port 0 asks for any free port; getPort() then reports the one taken, which is what the
        // client is pointed at.
        server = new MediaServer(DATA, 0);
        client = JsonRpcClient.getInstance();
        client.setHost("127.0.0.1", server.getPort());
        // The packed-log check in serverUpgradesStepByStepAndPacksItsLog looks for this user name
        // in the log lines.
        client.setUsername("tv");
    }

    @After
    public void stopServer() throws IOException {
        // Called after every test, including ones that fail, so no server keeps its port past its
        // test.
        server.stop();
    }

    /**
     * Runs the call's own request through the client and stores the reply in that same call, then
     * returns the call so that results can be read inline; anything execute throws reaches the
     * test unchanged, which the error test relies on.
     */
    private <C extends AbstractCall<?>> C send(C call) throws Exception {
        call.setResponse(client.execute(call.getRequest()));
        return call;
    }

    /**
     * Reads the public field "title" by reflection, so any item type with that field works; a type
     * without it throws NoSuchFieldException and a non-String value throws ClassCastException.
     */
    private static List<String> titles(List<?> items) throws Exception {
        List<String> titles = new ArrayList<String>();
        for (Object item : items) {
            titles.add((String) item.getClass().getField("title").get(item));
        }
        return titles;
    }

    /**
     * Reads the whole body into memory and closes the stream in finally, even when reading fails.
     */
    private static byte[] fetch(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    @Test
    public void librariesCarryTheirNewestVideosAndAnUnknownTypeGivesNone() throws Exception {
        // The expected titles are checked in the order the reply lists them; nothing here sorts
        // them.
        List<VidOnMeMode.MediaLibrary> libraries =
                send(new SelveVel$GetLibraries("allwiththumbnail")).getResults();
        assertEquals(Arrays.asList("Movies", "TV Shows", "Home Videos"),
                Arrays.asList(libraries.get(0).name, libraries.get(1).name, libraries.get(2).name));
        VidOnMeMode.MediaLibrary movies = libraries.get(0);
        assertEquals(Arrays.asList("Deep Sky", "Cold River", "Big Trip", "Amber Fields"), titles(movies.items));
        // The cover is fetched from the URL the helper builds from the server's path.
        byte[] cover = fetch(ImageUrls.getImageUrl(movies.items.get(0).thumbnail));
        // Byte-for-byte equality with the file under stubs/data shows that the URL built by
        // ImageUrls reaches the server and that the image arrives unchanged.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/media/art/poster-orange.png").toPath()), cover);

        // "ret" false gives an empty list.
        assertTrue(send(new SelveVel$GetLibraries("no such type")).getResults().isEmpty());
    }

    @Test
    public void moviesAreFilteredSortedAndPaged() throws Exception {
        // The rule takes the operator first, then the value, then the field it applies to.
        ListModel$MovieFilter drama = new ListModel$MovieFilter(new ListModel$MovieFilterRule("contains",
                new ListModel$FilterRule$Value("drama"), "genre"));
        ListModel$Sort byRating = new ListModel$Sort(3, 0);
        // Limits takes the end first and then the start: Limits(2, 0) asks for positions 0 and 1,
        // and the window comes back as start 0, end 2.
        VideoLibrary$GetMovies first = new VideoLibrary$GetMovies(1, byRating, drama, new ListModel$Limits(2, 0));
        // Executed directly rather than through send, so that the same raw reply can also be given
        // to Limit$Limits below.
        ObjectNode response = client.execute(first.getRequest());
        first.setResponse(response);
        assertEquals(Arrays.asList("Deep Sky", "Cold River"), titles(first.getResults()));
        Limit$Limits limits = new Limit$Limits();
        limits.setResponse(response);
        ListModel$LimitsReturned returned = limits.getResult();
        // A total of 3 means three movies match the drama filter before paging.
        assertEquals(Arrays.asList(0, 2, 3), Arrays.asList(returned.start, returned.end, returned.total));

        // Limits(4, 2) asks for positions 2 and 3, but with only three matches just position 2
        // exists, so a single title comes back.
        VideoLibrary$GetMovies next = send(new VideoLibrary$GetMovies(1, byRating, drama, new ListModel$Limits(4, 2)));
        assertEquals(Arrays.asList("Amber Fields"), titles(next.getResults()));
        // With null limits no window is asked for, so all three dramas return, here under a
        // different sort.
        assertEquals(Arrays.asList("Amber Fields", "Cold River", "Deep Sky"),
                titles(send(new VideoLibrary$GetMovies(1, new ListModel$Sort(1, 1), drama, null)).getResults()));

        // The id must match a movie in the data file; 99 does not, which the error test uses.
        VideoModel.MovieDetail detail = send(new VideoLibrary$GetMovieDetails(3)).getResult();
        assertEquals("Deep Sky", detail.title);
        assertEquals(Double.valueOf(8.0), detail.rating);
        assertEquals("Raj Patel", detail.cast.get(1).name);
        assertEquals(Arrays.asList("USA", "UK"), detail.country);
    }

    @Test
    public void filterListsGiveYearsGenresAndPagedActors() throws Exception {
        List<String> years = new ArrayList<String>();
        for (LibraryModel$YearDetail year
                : send(new VideoLibrary$GetYears("movie", new ListModel$Sort(0, 0))).getResults()) {
            years.add(year.year);
        }
        assertEquals(Arrays.asList("2008", "2010", "2012", "2014"), years);
        // Exactly one "Comedy" entry means the reply lists each genre once.
        assertEquals(1, send(new VideoLibrary$GetGenres(2, "tvshow", new ListModel$Sort(0, 1))).getResults()
                .stream().filter(genre -> genre.label.equals("Comedy")).count());

        ListModel$Sort byName = new ListModel$Sort(0, 0);
        // The window from 1 to 3 covers positions 1 and 2, which is why two names come back while
        // the total below reports all four drama actors.
        VideoLibrary$GetActors actors = new VideoLibrary$GetActors("all", "Drama", 0, new ListModel$Limits(3, 1), byName);
        ObjectNode response = client.execute(actors.getRequest());
        actors.setResponse(response);
        List<String> names = new ArrayList<String>();
        for (VideoModel.ActorDetail actor : actors.getResults()) {
            names.add(actor.name);
        }
        assertEquals(Arrays.asList("Mia Park", "Raj Patel"), names);
        Limit$Limits limits = new Limit$Limits();
        limits.setResponse(response);
        // The total counts every match, not only the window returned.
        assertEquals(Integer.valueOf(4), limits.getResult().total);
    }

    @Test
    public void tvShowsEpisodesAndThePlayHistory() throws Exception {
        // A title rule matching "harbor" has to leave exactly one show for the episode lookup
        // below.
        ListModel$TVShowFilter harbor = new ListModel$TVShowFilter(new ListModel$TVShowFilterRule("contains",
                new ListModel$FilterRule$Value("harbor"), "title"));
        List<VideoModel.TVShowDetail> shows =
                send(new VideoLibrary$GetTVShows(2, new ListModel$Sort(0, 0), harbor, null)).getResults();
        assertEquals(1, shows.size());
        // Episodes come grouped by season, so index 1 holds season 2.
        List<VidOnMeMode.EpisondesData> seasons = send(new SelveVel$GetEpisodes(2, shows.get(0).idtvshow)).getResults();
        assertEquals(2, seasons.size());
        assertEquals(2, seasons.get(1).season);
        VideoModel.EpisodeDetail episode = seasons.get(1).episodeList.get(0);

        // Playing a file (fetching it for playback) writes the history that the last-played call reads.
        assertNull(send(new VideoLibrary$GetLastPlayed(2, 1)).getResult());
        // The file path is URL-encoded before it goes into the download address; the fetch itself
        // is what the server records as a play.
        String played = new String(fetch("http://127.0.0.1:" + server.getPort() + "/download/"
                + ImageUrls.encode(episode.file, "UTF-8")), "UTF-8");
        assertEquals("placeholder video: Harbor Lights S02E01\n", played);
        // After the fetch, the same query that returned null above now names season 2, episode 1.
        VideoModel.LastPlayedFile last = send(new VideoLibrary$GetLastPlayed(2, 1)).getResult();
        assertEquals(Arrays.asList(2, 1), Arrays.asList(last.season, last.episode));
        List<VideoModel.HistoryRecord> history = send(new VideoLibrary$GetHistory(new ListModel$Limits(10, 0))).getResults();
        assertEquals("Harbor Lights", history.get(0).title);
        assertEquals(Integer.valueOf(4), history.get(0).type);

        // A null argument removes every record, as the empty history read next shows.
        assertTrue(send(new VideoLibrary$RemoveHistory(null)).getResult());
        assertTrue(send(new VideoLibrary$GetHistory(null)).getResults().isEmpty());
    }

    @Test
    public void privateVideosByFolderAndNameAndAScanAddsNewFiles() throws Exception {
        ListModel$Sort byName = new ListModel$Sort(0, 0);
        // Folders carry a public title field, so the titles helper reads them as it reads videos.
        List<VideoModel.PrivVideoPaths> folders = send(new VideoLibrary$GetVideoPaths(3, byName, null)).getResults();
        assertEquals(Arrays.asList("Beach", "Birthday"), titles(folders));
        // The folder's own path, as the server returned it, selects its videos.
        VideoLibrary$FilterPath beach = new VideoLibrary$FilterPath(folders.get(0).path, null);
        assertEquals(Arrays.asList("waves"), titles(send(new VideoLibrary$GetVideos(3, byName, beach, null, null)).getResults()));

        // The scan's reply comes back true, and the very next query already lists the new file, so
        // it has been picked up before this point.
        assertEquals(Boolean.TRUE, send(new SelveVel$StartScan()).getResult());
        assertEquals(Arrays.asList("sunset", "waves"),
                titles(send(new VideoLibrary$GetVideos(3, byName, beach, null, null)).getResults()));
        // The search text "CAK" finds cake.mp4, so the name match does not depend on case.
        List<VideoModel.PrivVideo> byText = send(new VideoLibrary$GetVideos(3, byName, null, "CAK", null)).getResults();
        assertEquals("media/Home Videos/Birthday/cake.mp4", byText.get(0).playUrl);
    }

    @Test
    public void channelsListTheirFilesAndGiveAPlayUrl() throws Exception {
        List<ChannelsModel.FileItem> channels =
                send(new OnlineChannels$GetDirectory("addons://sources/video/?order=recent")).getResults();
        assertEquals("News", channels.get(0).label);
        assertTrue(channels.get(0).isDirectory);
        // A directory's file value is itself the address for listing its contents.
        List<ChannelsModel.FileItem> news = send(new OnlineChannels$GetDirectory(channels.get(0).file)).getResults();
        assertEquals("Today", news.get(0).label);
        assertFalse(news.get(0).isDirectory);
        assertTrue(news.get(1).isDirectory);

        // The result is a URL the test can fetch directly; its body proves which entry it plays.
        String url = send(new OnlineChannels$GetPluginResult(news.get(0).file)).getResult();
        assertEquals("placeholder video: news today\n", new String(fetch(url), "UTF-8"));
    }

    @Test
    public void onlineSubtitlesAreFoundDownloadedAndThenKnownByTheirBytes() throws Exception {
        String movie = "media/Movies/Big Trip (2010)/big.trip.mkv";
        // The id of the first subtitle source is used for both the search and the download.
        int scraper = send(new SelveVel$GetOnlineSubtitle()).getResults().get(0).id;
        List<VidOnMeMode.OnlineSubtitleList> found =
                send(new SelveVel$GetOnlineSubtitleList(scraper, 1, movie)).getResults();
        // The second file of the first result is the French subtitle used throughout.
        VidOnMeMode.OnlineSubtitleListFileList french = found.get(0).files.get(1);
        assertEquals("big.trip.fr.srt", french.name);

        byte[] bytes = Files.readAllBytes(new File("stubs/data/media/Subtitles/big.trip.fr.srt").toPath());
        StringBuilder md5 = new StringBuilder();
        // String.format with %02x prints a negative byte as its unsigned value, so each byte
        // yields exactly two lowercase hex digits.
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            md5.append(String.format("%02x", b));
        }
        List<AbstractModel> asked = new ArrayList<AbstractModel>();
        asked.add(new VidOnMeMode.SubPathItem(movie, md5.toString()));
        // Before the download the server does not know this hash for the movie, so it reports that
        // no such subtitle exists.
        assertFalse(send(new SelveVel$CheckUploadExternalSubtitleList(asked)).getResult().subPaths.get(0).exists);

        // The download returns the path where the server stored the file; the same hash check then
        // finds it at exactly that path.
        String path = send(new VideoLibrary$DownloadSubtitle(movie, scraper, french.downloadurl)).getResult();
        VidOnMeMode.SubPath held = send(new SelveVel$CheckUploadExternalSubtitleList(asked)).getResult().subPaths.get(0);
        assertTrue(held.exists);
        assertEquals(path, held.path);
        List<String> subtitles = new ArrayList<String>();
        for (VidOnMeMode.Subtitles subtitle : send(new SelveVel$GetSubtitles()).getResults()) {
            subtitles.add(subtitle.path);
        }
        assertTrue(subtitles.contains(path));
        // The English subtitle is already in the data file and is listed alongside the downloaded
        // one.
        assertTrue(subtitles.contains("media/Movies/Big Trip (2010)/big.trip.en.srt"));
    }

    @Test
    public void serverUpgradesStepByStepAndPacksItsLog() throws Exception {
        VidOnMeMode.ServerInfoV2 info = send(new SelveVel$GetServerInfo()).getResult();
        assertEquals("3-0-1", info.protocol);
        assertEquals("2.0.1", info.version);

        VidOnMeMode.UpgradeState check = send(new SelveVel$GetUpgradeState()).getResult();
        assertEquals(Arrays.asList("checkversionfin", "hasnewversion", "2.1.0"),
                Arrays.asList(check.response, check.checkResult, check.newversion));
        // Installing before anything is downloaded is refused.
        assertFalse(send(new SelveVel$InstallUpgrade()).getResult());
        assertTrue(send(new SelveVel$DownloadUpgrade()).getResult());
        // Polling moves the download on: the first poll reports it at 50 and the next one reports
        // it finished, after which the install succeeds and the new version is reported.
        VidOnMeMode.UpgradeState downloading = send(new SelveVel$GetUpgradeState()).getResult();
        assertEquals(Arrays.asList("download", "50"), Arrays.asList(downloading.response, downloading.progress));
        assertEquals("downloadfin", send(new SelveVel$GetUpgradeState()).getResult().response);
        assertTrue(send(new SelveVel$InstallUpgrade()).getResult());
        assertEquals("2.1.0", send(new SelveVel$GetServerInfo()).getResult().version);
        assertEquals("alreadynewversion", send(new SelveVel$GetUpgradeState()).getResult().checkResult);

        // The packed log names the user each call came from.
        VidOnMeMode.PackageLogModel log = send(new SelveVel$PackageVMSLog()).getResult();
        assertTrue(log.exists);
        String text = new String(fetch("http://127.0.0.1:" + server.getPort() + "/download/" + log.logPath), "UTF-8");
        // The log text is the failure message, so a failing run shows what the log held.
        assertTrue(text, text.contains(" tv SelveVel.InstallUpgrade"));
    }

    @Test
    public void clientStateIsKeptPerClient() throws Exception {
        // State is stored under the client address given.
        assertTrue(send(new SelveVel$SetClientState("127.0.0.1", "play")).getResult());
        assertEquals("play", send(new SelveVel$GetClientState("127.0.0.1")).getResult().cmd);
        // An address with no stored state still yields a result object, only with a null cmd.
        assertNull(send(new SelveVel$GetClientState("127.0.0.2")).getResult().cmd);
    }

    @Test
    public void errorsReachCallersAsTheExceptionsTheyCatch() throws Exception {
        // An error reply is a ResponseException, which the screens handle as a JsonRpcException;
        // ping turns it into a ClientException.
        try {
            send(new VideoLibrary$GetMovieDetails(99));
            fail();
        } catch (JsonRpcException e) {
            // The cast fails unless the exception is a ResponseException; -32602 is the JSON-RPC
            // 2.0 code for invalid params.
            assertEquals(-32602, ((ResponseException) e).code);
        }
        try {
            // ping sends to the given host and port and reports the same error reply as a
            // ClientException whose message names the id.
            client.ping(new VideoLibrary$GetMovieDetails(99).getRequest(), "127.0.0.1", server.getPort(), null);
            fail();
        } catch (ClientException e) {
            assertTrue(e.getMessage().contains("99"));
        }

        // A server that is down is an IOException.
        MediaServer down = server;
        // The replacement starts before the old server stops, so it cannot get the old port, and
        // stopServer later stops a live server.
        server = new MediaServer(DATA, 0);
        down.stop();
        int port = down.getPort();
        try {
            // executeOnHost sends to the port given here instead of the client's configured host;
            // nothing listens there any more.
            client.executeOnHost(new SelveVel$GetServerInfo().getRequest(), "127.0.0.1", port, "tv");
            fail();
        } catch (ConnectException e) {
            // expected
        }
    }

    @Test
    public void anHtmlPageInsteadOfAReplyIsAClientException() throws Exception {
        // A proxy in the way answers 200 with a page of its own.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler answers every path with status 200 and an HTML body of known length, so only
        // the body shows the reply is not JSON.
        proxy.createContext("/", exchange -> {
            byte[] page = "<html><body>Sign in to the network</body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        try {
            client.executeOnHost(new SelveVel$GetServerInfo().getRequest(), "127.0.0.1",
                    proxy.getAddress().getPort(), "tv");
            fail();
        } catch (ClientException e) {
            // expected
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            proxy.stop(0);
        }
    }
}
