package mediaserver;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.MissingNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The media-server stand-in's library and its JSON-RPC methods (part of MediaServer, the
 * stand-in for the app's media server). The library is read from a JSON data file whose folder
 * also holds media/, the files of the library: the server path media/x (or /media/x) is media/x
 * there; its paths have no leading slash, as a remote server's are no local paths. Files the
 * server makes (uploaded and downloaded subtitles, its packed log) go to a temporary folder,
 * under the server path /data/. Everything else (history, client states, the upgrade, what a
 * scan adds) lives in memory until the server stops.
 */
final class MediaLibrary {
    private static final String[] SORT_KEYS = {null, "dateadded", "year", "rating", null, "lastplayed"};
    private static final String VIDEO_EXTENSIONS = ".mkv.mp4.avi.ts";
    private static final String SUBTITLE_EXTENSIONS = ".srt.ass.ssa.sub";

    private final ObjectNode data;
    private final File mediaRoot;
    private final File workDir;
    private final List<ObjectNode> history = new ArrayList<ObjectNode>();
    /** Uploaded and downloaded subtitles: their server paths by the path of the video they go with. */
    private final Map<String, List<String>> extraSubtitles = new HashMap<String, List<String>>();
    /** The same subtitles' server paths by the MD5 of their bytes. */
    private final Map<String, String> subtitlesByMd5 = new HashMap<String, String>();
    private final Map<String, String> clientStates = new LinkedHashMap<String, String>();
    private final List<String> log = new ArrayList<String>();
    private int plays;
    /** The port the server listens on, where it also answers the player's (vtx) requests. */
    int port;
    /** idle, download or downloaded. */
    private String upgrade = "idle";
    private int progress;

    MediaLibrary(File dataFile) throws IOException {
        data = (ObjectNode) MediaServer.MAPPER.readTree(dataFile);
        mediaRoot = new File(dataFile.getAbsoluteFile().getParentFile(), "media");
        workDir = Files.createTempDirectory("mediaserver").toFile();
    }

    synchronized JsonNode call(String method, JsonNode params, String host, String user) {
        log.add(new Date() + " " + user + " " + method + " " + params);
        switch (method) {
            case "SelveVel.GetLibraries": return libraries(params.path("type").asText());
            case "SelveVel.GetDirectory": return directories();
            case "SelveVel.StartScan": return ret(scan());
            case "SelveVel.AddPathToLibrary": return ret(addPath(text(params, "path")));
            case "SelveVel.GetStreamDetailsFromPath": return streamDetails(text(params, "path"));
            case "SelveVel.PackageVMSLog": return packLog();
            case "SelveVel.GetServerInfo": return serverInfo();
            case "SelveVel.GetUpgradeState": return upgradeState();
            case "SelveVel.DownloadUpgrade": return ret(downloadUpgrade());
            case "SelveVel.InstallUpgrade": return ret(installUpgrade());
            case "SelveVel.GetClientState": return clientState(text(params, "clientip"));
            case "TheaterBar.SetClinetState":
                clientStates.put(text(params, "clientip"), text(params, "cmd"));
                return ret(true);
            case "PictureLibrary.GetPictureRootFolder": return object("path", data.get("pictureRoot"));
            case "GetSubtitles": return object("ret", object("subtitles", subtitles(text(params, "path"))));
            case "VideoLibrary.GetYears": return names("years", "year", inLibrary(byType(params), params), "year", params.path("sort"));
            case "VideoLibrary.GetCountrys": return names("countrys", "label", inLibrary(byType(params), params), "country", params.path("sort"));
            case "VideoLibrary.GetGenres": return names("genres", "label", inLibrary(byType(params), params), "genre", params.path("sort"));
            case "VideoLibrary.GetActors": return actors(params);
            case "VideoLibrary.GetCompositeVideos": return compositeVideos(params);
            case "VideoLibrary.GetMovies": return list("movies", inSet(inLibrary(items("movies"), params), params), params);
            case "VideoLibrary.GetTVShows": return list("tvshows", inLibrary(items("tvshows"), params), params);
            case "VideoLibrary.GetVideos": return videos(params);
            case "VideoLibrary.GetVideoPaths": return videoPaths(params);
            case "VideoLibrary.GetMovieDetails":
                return object("moviedetails", find("movies", "idfile", params.path("idfile").asText()));
            case "VideoLibrary.GetTVShowDetails":
                return object("tvshowdetails", find("tvshows", "idtvshow", params.path("idtvshow").asText()));
            case "VideoLibrary.GetEpisodes":
                return object("seasons", find("tvshows", "idtvshow", params.path("idtvshow").asText()).get("seasons"));
            case "VideoLibrary.GetLastPlayed": return lastPlayed(params.path("idtvshow").asInt());
            case "VideoLibrary.GetPlaylists": return object("playlists", playlists(text(params, "file")));
            case "VideoLibrary.GetHistory": return page("history", history, params.path("limits"));
            case "VideoLibrary.RemoveHistory": return ret(removeHistory(params.path("idfile")));
            case "VideoLibrary.SearchVideos": return search(text(params, "title"));
            case "VideoLibrary.GetSubtitleScrapers": return scrapers();
            case "VideoLibrary.ScrapeSubtitleList":
                return object("subtitlegroups", scraped(params.path("scraperid").asInt(), text(params, "playfilepath")));
            case "VideoLibrary.DownloadSubtitle":
                return object("path", MediaServer.MAPPER.valueToTree(downloadSubtitle(text(params, "playfilepath"),
                        params.path("scraperid").asInt(), text(params, "downloadurl"))));
            case "VideoLibrary.CheckUploadExternalSubtitleList": return checkUploads(params.path("list"));
            case "OnlineChannels.GetDirectory": return object("files", channelFiles(text(params, "path")));
            case "OnlineChannels.GetPluginResult": return pluginResult(text(params, "path"), host);
            default: throw new UnsupportedOperationException("Method not found: " + method);
        }
    }

    // ---- files

    /**
     * The file behind a server path (/media/.. or /data/..), or null for any other path.
     */
    File resolve(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        if (p.startsWith("/media/")) {
            return new File(mediaRoot, p.substring(7));
        }
        return p.startsWith("/data/") ? new File(workDir, p.substring(6)) : null;
    }

    /**
     * The path of the home video with this id (the player asks for such a video by its id), else
     * the path as given.
     */
    synchronized String videoPath(String path) {
        for (ObjectNode video : items("videos")) {
            if (path.equals(video.path("id").asText())) {
                return video.path("playUrl").asText();
            }
        }
        return path;
    }

    /**
     * A video of the library was fetched to be played: it goes to the top of the play history.
     */
    synchronized void played(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        ObjectNode record = MediaServer.MAPPER.createObjectNode();
        for (ObjectNode movie : items("movies")) {
            if (p.equals(movie.path("file").asText())) {
                record(record, movie, 2, movie);
            }
        }
        for (ObjectNode show : items("tvshows")) {
            for (JsonNode season : show.path("seasons")) {
                for (JsonNode episode : season.path("episodeList")) {
                    if (p.equals(episode.path("file").asText())) {
                        record(record, (ObjectNode) episode, 4, show);
                        record.put("idTvShow", show.get("idtvshow"));
                        record.put("title", show.get("title"));
                        record.put("season", season.get("season"));
                        record.put("episode", episode.get("episode"));
                    }
                }
            }
        }
        for (ObjectNode video : items("videos")) {
            if (p.equals(video.path("playUrl").asText())) {
                record(record, video, 1, video);
                record.put("file", p);
                record.put("meta", video.get("videoInfo"));
            }
        }
        if (record.size() > 0) {
            removeHistory(record.get("idFile"));
            history.add(0, record);
        }
    }

    private void record(ObjectNode record, ObjectNode video, int type, ObjectNode sortable) {
        sortable.put("lastplayed", ++plays);
        record.put("idFile", video.get("idfile"));
        record.put("libraryId", sortable.get("libraryId"));
        record.put("title", video.get("title"));
        record.put("type", type);
        // An episode's season and episode replace these; the client reads both for every record.
        record.put("season", 0);
        record.put("episode", 0);
        record.put("duration", String.valueOf(video.path("runtime").asInt()));
        record.put("lastPosition", "0");
        record.put("file", video.get("file"));
        record.put("meta", video.get("meta"));
        record.put("thumbnail", sortable.get("poster"));
        record.put("fanart", sortable.get("fanart"));
    }

    synchronized String upload(String srcFullName, String playFilePath, byte[] bytes) throws IOException {
        String md5 = md5(bytes);
        int dot = srcFullName.lastIndexOf('.');
        String extension = dot >= 0 && SUBTITLE_EXTENSIONS.contains(srcFullName.substring(dot).toLowerCase(Locale.US))
                ? srcFullName.substring(dot) : ".srt";
        String path = "/data/subtitles/" + md5 + extension;
        write(path, bytes);
        subtitlesByMd5.put(md5, path);
        addSubtitle(playFilePath, path);
        return path;
    }

    void deleteWorkDir() throws IOException {
        try (Stream<Path> paths = Files.walk(workDir.toPath())) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    private void write(String path, byte[] bytes) throws IOException {
        File file = resolve(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    private void addSubtitle(String videoPath, String subtitlePath) {
        if (!extraSubtitles.containsKey(videoPath)) {
            extraSubtitles.put(videoPath, new ArrayList<String>());
        }
        extraSubtitles.get(videoPath).add(subtitlePath);
    }

    // ---- libraries and lists

    private JsonNode libraries(String type) {
        boolean all = type.equals("all") || type.equals("allwiththumbnail");
        ArrayNode libraries = MediaServer.MAPPER.createArrayNode();
        for (ObjectNode library : items("libraries")) {
            if (all || type.equals(library.path("type").asText())) {
                ObjectNode out = pick(library, "id", "name", "type");
                if (type.equals("allwiththumbnail")) {
                    List<ObjectNode> videos = composites(library.path("id").asInt(), null);
                    videos.sort(comparator(sortBy(1, 0), "title"));
                    out.putArray("items").addAll(new ArrayList<JsonNode>(videos.subList(0, Math.min(4, videos.size()))));
                }
                libraries.add(out);
            }
        }
        ObjectNode result = ret(all || libraries.size() > 0);
        result.put("libraries", libraries);
        return result;
    }

    private JsonNode compositeVideos(JsonNode params) {
        List<ObjectNode> videos = grouped(composites(params.path("idlibrary").asInt(), params.path("filter")));
        return page("videos", sorted(videos, params.path("sort")), params.path("limits"));
    }

    /**
     * The movies of a set (those with its "idset") as one entry: the set's id, title, art and date
     * added, and the number of its movies as the count.
     */
    private List<ObjectNode> grouped(List<ObjectNode> videos) {
        List<ObjectNode> out = new ArrayList<ObjectNode>();
        Map<Integer, ObjectNode> sets = new HashMap<Integer, ObjectNode>();
        for (ObjectNode video : videos) {
            int idset = video.path("type").asText().equals("movie")
                    ? find("movies", "idfile", video.path("id").asText()).path("idset").asInt() : 0;
            if (idset == 0) {
                out.add(video);
            } else if (sets.containsKey(idset)) {
                sets.get(idset).put("count", sets.get(idset).path("count").asInt() + 1);
            } else {
                ObjectNode set = pick(find("sets", "idset", String.valueOf(idset)), "title", "libraryId", "poster",
                        "fanart", "dateadded");
                set.put("id", idset);
                set.put("type", "movie");
                set.put("thumbnail", set.get("poster"));
                set.put("count", 1);
                sets.put(idset, set);
                out.add(set);
            }
        }
        return out;
    }

    /** The movies of the set "idset" names; all of them without one. */
    private static List<ObjectNode> inSet(List<ObjectNode> movies, JsonNode params) {
        int idset = params.path("idset").asInt();
        List<ObjectNode> out = new ArrayList<ObjectNode>();
        for (ObjectNode movie : movies) {
            if (idset <= 0 || movie.path("idset").asInt() == idset) {
                out.add(movie);
            }
        }
        return out;
    }

    /**
     * Movies (type "movie"), TV shows ("tvshow") and private videos ("video") of a library (any when id <= 0) as the
     * mixed lists show them, keeping those that match the genre, country, actor and year given.
     */
    private List<ObjectNode> composites(int libraryId, JsonNode filter) {
        List<ObjectNode> out = new ArrayList<ObjectNode>();
        for (String kind : new String[] {"movies", "tvshows", "videos"}) {
            for (ObjectNode item : items(kind)) {
                if (libraryId > 0 && item.path("libraryId").asInt() != libraryId || !matches(item, filter)) {
                    continue;
                }
                ObjectNode video = pick(item, "title", "libraryId", "poster", "fanart", "dateadded", "year",
                        "rating", "lastplayed");
                video.put("id", item.has("idtvshow") ? item.get("idtvshow") : item.get("idfile"));
                video.put("type", kind.equals("movies") ? "movie" : kind.equals("tvshows") ? "tvshow" : "video");
                video.put("file", item.has("file") ? item.get("file") : item.get("playUrl"));
                video.put("meta", item.has("meta") ? item.get("meta") : item.get("videoInfo"));
                video.put("thumbnail", item.get("poster"));
                video.put("count", 1);
                out.add(video);
            }
        }
        return out;
    }

    private static boolean matches(ObjectNode item, JsonNode filter) {
        if (filter == null || !filter.isObject()) {
            return true;
        }
        return has(item.path("genre"), text(filter, "genre")) && has(item.path("country"), text(filter, "country"))
                && has(item.path("cast"), text(filter, "actor"))
                && (filter.path("year").asInt() == 0 || item.path("year").asInt() == filter.path("year").asInt());
    }

    /**
     * Whether the list (of strings, or of objects with a name) holds the value; a null or empty
     * value is held by any list.
     */
    private static boolean has(JsonNode list, String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        for (JsonNode element : list) {
            if (value.equalsIgnoreCase(element.isObject() ? element.path("name").asText() : element.asText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items filtered by "filter" (one rule {operator "contains" or "is", field, value}, or "and":
     * filters that must all hold), sorted by "sort" and sliced by "limits".
     */
    private JsonNode list(String key, List<ObjectNode> items, JsonNode params) {
        List<ObjectNode> kept = new ArrayList<ObjectNode>();
        for (ObjectNode item : items) {
            if (rule(item, params.path("filter"))) {
                kept.add(item);
            }
        }
        return page(key, sorted(kept, params.path("sort")), params.path("limits"));
    }

    private static boolean rule(ObjectNode item, JsonNode filter) {
        if (filter.has("and")) {
            for (JsonNode part : filter.get("and")) {
                if (!rule(item, part)) {
                    return false;
                }
            }
            return true;
        }
        JsonNode rule = filter.path("rule");
        if (!rule.isObject()) {
            return true;
        }
        String value = rule.path("value").asText().toLowerCase(Locale.US);
        boolean contains = !"is".equals(rule.path("operator").asText());
        String name = rule.path("field").asText();
        if (name.equals("watchoption")) {
            // "unwatched" keeps what was not watched yet, "watched" the rest.
            return item.path("watched").asBoolean() == value.equals("watched");
        }
        // An actor is one of the cast.
        JsonNode field = item.path(name.equals("actor") ? "cast" : name);
        for (JsonNode element : each(field)) {
            String text = (element.isObject() ? element.path("name").asText() : element.asText()).toLowerCase(Locale.US);
            if (contains ? text.contains(value) : text.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonNode videos(JsonNode params) {
        String folder = text(params.path("filter"), "path");
        String name = text(params, "name");
        List<ObjectNode> videos = new ArrayList<ObjectNode>();
        for (ObjectNode video : inLibrary(items("videos"), params)) {
            String file = video.path("playUrl").asText();
            if ((folder == null || folder.equals(file.substring(0, file.lastIndexOf('/'))))
                    && (name == null || video.path("title").asText().toLowerCase(Locale.US)
                            .contains(name.toLowerCase(Locale.US)))) {
                videos.add(video);
            }
        }
        return page("videos", sorted(videos, params.path("sort")), params.path("limits"));
    }

    private JsonNode videoPaths(JsonNode params) {
        Map<String, ObjectNode> folders = new LinkedHashMap<String, ObjectNode>();
        for (ObjectNode video : inLibrary(items("videos"), params)) {
            String file = video.path("playUrl").asText();
            String folder = file.substring(0, file.lastIndexOf('/'));
            ObjectNode path = MediaServer.MAPPER.createObjectNode();
            path.put("path", folder);
            path.put("title", folder.substring(folder.lastIndexOf('/') + 1));
            folders.put(folder, path);
        }
        List<ObjectNode> paths = new ArrayList<ObjectNode>(folders.values());
        return page("paths", sorted(paths, params.path("sort")), params.path("limits"));
    }

    private JsonNode actors(JsonNode params) {
        String genre = text(params, "genre");
        Map<String, ObjectNode> actors = new LinkedHashMap<String, ObjectNode>();
        for (ObjectNode item : inLibrary(byType(params), params)) {
            if (genre == null || genre.equals("all") || has(item.path("genre"), genre)) {
                for (JsonNode cast : item.path("cast")) {
                    actors.put(cast.path("name").asText(), pick((ObjectNode) cast, "name", "thumbnail"));
                }
            }
        }
        return page("actors", sorted(new ArrayList<ObjectNode>(actors.values()), params.path("sort"), "name"),
                params.path("limits"));
    }

    /**
     * The distinct values of a field of the items, as objects {key: value}, sorted by name.
     */
    private static JsonNode names(String listKey, String key, List<ObjectNode> items, String field, JsonNode sort) {
        Map<String, ObjectNode> names = new LinkedHashMap<String, ObjectNode>();
        for (ObjectNode item : items) {
            for (JsonNode value : each(item.path(field))) {
                ObjectNode name = MediaServer.MAPPER.createObjectNode();
                name.put(key, value.asText());
                names.put(value.asText(), name);
            }
        }
        List<ObjectNode> sorted = new ArrayList<ObjectNode>(names.values());
        sorted.sort(comparator(sortBy(0, sort.path("order").asInt()), key));
        return object(listKey, MediaServer.MAPPER.valueToTree(sorted));
    }

    /** Movies for the type "movie", TV shows for "tvshow", both for any other type. */
    private List<ObjectNode> byType(JsonNode params) {
        String type = text(params, "type");
        List<ObjectNode> items = new ArrayList<ObjectNode>();
        if (!"tvshow".equals(type)) {
            items.addAll(items("movies"));
        }
        if (!"movie".equals(type)) {
            items.addAll(items("tvshows"));
        }
        return items;
    }

    private static List<ObjectNode> inLibrary(List<ObjectNode> items, JsonNode params) {
        int id = params.path("idlibrary").asInt();
        List<ObjectNode> out = new ArrayList<ObjectNode>();
        for (ObjectNode item : items) {
            if (id <= 0 || item.path("libraryId").asInt() == id) {
                out.add(item);
            }
        }
        return out;
    }

    // ---- sort and paging

    /**
     * Sort {method, order}: method 0 title, 1 date added, 2 year, 3 rating, 5 last played; order 0
     * is the method's own order (titles A to Z, the others newest or highest first), 1 the reverse.
     * No sort keeps the items' order.
     */
    private static List<ObjectNode> sorted(List<ObjectNode> items, JsonNode sort) {
        return sorted(items, sort, "title");
    }

    /**
     * Sorted with method 0 going by nameKey instead of the title.
     */
    private static List<ObjectNode> sorted(List<ObjectNode> items, JsonNode sort, String nameKey) {
        if (sort.isObject()) {
            items.sort(comparator(sort, nameKey));
        }
        return items;
    }

    private static ObjectNode sortBy(int method, int order) {
        ObjectNode sort = MediaServer.MAPPER.createObjectNode();
        sort.put("method", method);
        sort.put("order", order);
        return sort;
    }

    private static Comparator<ObjectNode> comparator(JsonNode sort, String nameKey) {
        int method = sort.path("method").asInt();
        String key = method > 0 && method < SORT_KEYS.length && SORT_KEYS[method] != null ? SORT_KEYS[method] : nameKey;
        Comparator<ObjectNode> comparator = (a, b) -> {
            JsonNode x = a.path(key);
            JsonNode y = b.path(key);
            return x.isNumber() || y.isNumber() ? Double.compare(x.asDouble(), y.asDouble())
                    : x.asText().compareToIgnoreCase(y.asText());
        };
        if (!key.equals(nameKey)) {
            comparator = comparator.reversed();
        }
        return sort.path("order").asInt() == 1 ? comparator.reversed() : comparator;
    }

    /**
     * {key: items start (inclusive) to end (exclusive), "limits": {start, end, total}}; no limits
     * give the whole list.
     */
    private static JsonNode page(String key, List<ObjectNode> items, JsonNode limits) {
        int total = items.size();
        int start = Math.max(0, Math.min(limits.path("start").asInt(0), total));
        int end = Math.max(start, Math.min(limits.path("end").asInt(total), total));
        ObjectNode result = MediaServer.MAPPER.createObjectNode();
        result.putArray(key).addAll(new ArrayList<JsonNode>(items.subList(start, end)));
        ObjectNode returned = result.putObject("limits");
        returned.put("start", start);
        returned.put("end", end);
        returned.put("total", total);
        return result;
    }

    // ---- details, history, search

    private ObjectNode find(String kind, String key, String value) {
        for (ObjectNode item : items(kind)) {
            if (item.path(key).asText().equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException("No " + kind + " with " + key + " " + value);
    }

    private JsonNode lastPlayed(int tvShowId) {
        for (ObjectNode record : history) {
            if (record.path("idTvShow").asInt() == tvShowId) {
                return object("lastplayed", pick(record, "season", "episode"));
            }
        }
        return MediaServer.MAPPER.createObjectNode();
    }

    private JsonNode playlists(String file) {
        for (ObjectNode movie : items("movies")) {
            if (movie.path("file").asText().equals(file) && movie.has("playlists")) {
                return movie.get("playlists");
            }
        }
        return MediaServer.MAPPER.createArrayNode();
    }

    /**
     * Removes a file's record, or every record when idfile is null; true when one was removed.
     */
    private boolean removeHistory(JsonNode idFile) {
        int before = history.size();
        history.removeIf(record -> idFile == null || idFile.isNull() || idFile.isMissingNode()
                || record.path("idFile").asInt() == idFile.asInt());
        return history.size() < before;
    }

    private JsonNode search(String title) {
        ArrayNode results = MediaServer.MAPPER.createArrayNode();
        for (ObjectNode item : composites(0, null)) {
            if (title != null && item.path("title").asText().toLowerCase(Locale.US)
                    .contains(title.toLowerCase(Locale.US))) {
                results.add(item);
            }
        }
        return object("results", results);
    }

    // ---- sources and scan

    private JsonNode directories() {
        ArrayNode directories = MediaServer.MAPPER.createArrayNode();
        for (ObjectNode library : items("libraries")) {
            directories.addAll((ArrayNode) library.path("sources"));
        }
        return object("directories", directories);
    }

    /**
     * Adds to the private video libraries the video files found in their source folders that they
     * don't hold yet.
     */
    private boolean scan() {
        for (ObjectNode library : items("libraries")) {
            if (library.path("type").asText().equals("video")) {
                for (JsonNode source : library.path("sources")) {
                    scan(library.path("id").asInt(), source.asText(), resolve(source.asText()));
                }
            }
        }
        return true;
    }

    private void scan(int libraryId, String path, File folder) {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            String file = path + "/" + name;
            int dot = name.lastIndexOf('.');
            if (files[i].isDirectory()) {
                scan(libraryId, file, files[i]);
            } else if (dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot).toLowerCase(Locale.US))
                    && !holds(file)) {
                int id = 100 + items("videos").size();
                ObjectNode video = ((ArrayNode) data.get("videos")).addObject();
                video.put("id", String.valueOf(id));
                video.put("idfile", id);
                video.put("libraryId", libraryId);
                video.put("title", name.substring(0, dot));
                video.put("name", name);
                video.put("dateadded", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                video.put("playUrl", file);
                video.put("videoInfo", "{\"FileFormat\":\"file\"}");
            }
        }
    }

    private boolean holds(String file) {
        for (ObjectNode video : items("videos")) {
            if (video.path("playUrl").asText().equals(file)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a folder to the first private video library and scans; false without a folder.
     */
    private boolean addPath(String path) {
        if (path == null) {
            return false;
        }
        for (ObjectNode library : items("libraries")) {
            if (library.path("type").asText().equals("video")) {
                ((ArrayNode) library.get("sources")).add(path);
                return scan();
            }
        }
        return false;
    }

    private JsonNode streamDetails(String path) {
        for (String kind : new String[] {"movies", "videos"}) {
            for (ObjectNode item : items(kind)) {
                if (path != null && (path.equals(item.path("file").asText()) || path.equals(item.path("playUrl").asText()))) {
                    String meta = item.has("meta") ? item.get("meta").asText() : item.get("videoInfo").asText();
                    try {
                        return object("meta", object("data", MediaServer.MAPPER.readTree(meta)));
                    } catch (IOException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        return MediaServer.MAPPER.createObjectNode();
    }

    // ---- subtitles

    /**
     * The subtitle files beside a video whose names start with the video's, and those uploaded
     * or downloaded for it; with no video, every subtitle the server holds.
     */
    private JsonNode subtitles(String video) {
        List<String> paths = new ArrayList<String>();
        if (video == null) {
            collectSubtitles("media", mediaRoot, paths);
            for (List<String> extra : extraSubtitles.values()) {
                paths.addAll(extra);
            }
        } else {
            String folder = video.substring(0, video.lastIndexOf('/'));
            String base = video.substring(folder.length() + 1).replaceFirst("\\.[^.]*$", "");
            File[] files = resolve(folder).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().startsWith(base) && isSubtitle(files[i].getName())) {
                    paths.add(folder + "/" + files[i].getName());
                }
            }
            if (extraSubtitles.containsKey(video)) {
                paths.addAll(extraSubtitles.get(video));
            }
        }
        ArrayNode subtitles = MediaServer.MAPPER.createArrayNode();
        for (String path : paths) {
            ObjectNode subtitle = subtitles.addObject();
            subtitle.put("name", path.substring(path.lastIndexOf('/') + 1));
            subtitle.put("path", path);
        }
        return subtitles;
    }

    private static void collectSubtitles(String path, File folder, List<String> out) {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                collectSubtitles(path + "/" + files[i].getName(), files[i], out);
            } else if (isSubtitle(files[i].getName())) {
                out.add(path + "/" + files[i].getName());
            }
        }
    }

    private static boolean isSubtitle(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 && SUBTITLE_EXTENSIONS.contains(name.substring(dot).toLowerCase(Locale.US));
    }

    private JsonNode scrapers() {
        ArrayNode scrapers = MediaServer.MAPPER.createArrayNode();
        for (ObjectNode scraper : items("scrapers")) {
            scrapers.add(pick(scraper, "id", "name"));
        }
        return object("scrapers", scrapers);
    }

    private JsonNode scraped(int scraperId, String video) {
        ArrayNode groups = MediaServer.MAPPER.createArrayNode();
        for (JsonNode subtitle : find("scrapers", "id", String.valueOf(scraperId)).path("subtitles")) {
            if (subtitle.path("file").asText().equals(video)) {
                groups.add(pick((ObjectNode) subtitle, "name", "files"));
            }
        }
        return groups;
    }

    /**
     * Copies a file the scraper found into the server's subtitles for the video.
     */
    private String downloadSubtitle(String video, int scraperId, String url) {
        find("scrapers", "id", String.valueOf(scraperId));
        File source = url == null ? null : resolve(url);
        if (source == null || !source.isFile()) {
            throw new IllegalArgumentException("No subtitle at " + url);
        }
        String path = "/data/subtitles/" + source.getName();
        try {
            byte[] bytes = Files.readAllBytes(source.toPath());
            write(path, bytes);
            subtitlesByMd5.put(md5(bytes), path);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        addSubtitle(video, path);
        return path;
    }

    /**
     * For each {playfilepath, md5}: whether the server holds a subtitle with those bytes (one
     * uploaded or downloaded), and where.
     */
    private JsonNode checkUploads(JsonNode list) {
        ArrayNode subPaths = MediaServer.MAPPER.createArrayNode();
        for (JsonNode item : list) {
            ObjectNode subPath = subPaths.addObject();
            String path = subtitlesByMd5.get(item.path("md5").asText().toLowerCase(Locale.US));
            subPath.put("exists", path != null);
            subPath.put("path", path);
        }
        return object("subPaths", subPaths);
    }

    // ---- channels

    private JsonNode channelFiles(String path) {
        JsonNode entries = path != null && path.startsWith("addons://") ? data.get("channels")
                : channel(data.get("channels"), path).path("items");
        ArrayNode files = MediaServer.MAPPER.createArrayNode();
        for (JsonNode entry : entries) {
            ObjectNode file = pick((ObjectNode) entry, "label", "file", "thumbnail", "isDirectory");
            file.put("path", entry.get("file"));
            files.add(file);
        }
        return files;
    }

    private static JsonNode channel(JsonNode entries, String file) {
        for (JsonNode entry : entries) {
            if (entry.path("file").asText().equals(file)) {
                return entry;
            }
            JsonNode found = entry.has("items") ? channel(entry.get("items"), file) : null;
            if (found != null && !found.isMissingNode()) {
                return found;
            }
        }
        return MissingNode.getInstance();
    }

    private JsonNode pluginResult(String file, String host) {
        JsonNode entry = channel(data.get("channels"), file);
        if (!entry.has("media")) {
            throw new IllegalArgumentException("Nothing to play at " + file);
        }
        try {
            return object("url", MediaServer.MAPPER.valueToTree("http://" + host + "/download/"
                    + URLEncoder.encode(entry.get("media").asText(), "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- server, clients, log, upgrade

    private JsonNode serverInfo() {
        ObjectNode info = pick((ObjectNode) data.get("server"), "name", "uuid", "type", "protocol", "version", "tcpPort");
        info.put("vtxPort", String.valueOf(port));
        return info;
    }

    private JsonNode clientState(String clientIp) {
        ObjectNode state = MediaServer.MAPPER.createObjectNode();
        state.put("clientip", clientIp);
        state.put("cmd", clientStates.get(clientIp));
        return state;
    }

    private JsonNode packLog() {
        ObjectNode result = MediaServer.MAPPER.createObjectNode();
        try {
            write("/data/server.log", String.join("\n", log).getBytes(StandardCharsets.UTF_8));
            result.put("error", "");
            result.put("exists", true);
            result.put("logPath", "/data/server.log");
        } catch (IOException e) {
            result.put("error", e.toString());
            result.put("exists", false);
        }
        return result;
    }

    private boolean newerVersion() {
        JsonNode server = data.get("server");
        return server.path("newversion").asText().compareTo(server.path("version").asText()) > 0;
    }

    /**
     * Idle: the version check (checkversionfin with hasnewversion or alreadynewversion). While
     * downloading, each poll moves the download on by half until downloadfin.
     */
    private JsonNode upgradeState() {
        ObjectNode state = pick((ObjectNode) data.get("server"), "newversion", "description");
        state.put("currversion", data.get("server").get("version"));
        if (upgrade.equals("idle")) {
            state.put("response", "checkversionfin");
            state.put("checkResult", newerVersion() ? "hasnewversion" : "alreadynewversion");
        } else {
            progress = Math.min(100, progress + 50);
            upgrade = progress == 100 ? "downloaded" : upgrade;
            state.put("response", progress == 100 ? "downloadfin" : "download");
            state.put("progress", String.valueOf(progress));
        }
        return state;
    }

    private boolean downloadUpgrade() {
        if (!upgrade.equals("idle") || !newerVersion()) {
            return false;
        }
        upgrade = "download";
        progress = 0;
        return true;
    }

    private boolean installUpgrade() {
        if (!upgrade.equals("downloaded")) {
            return false;
        }
        ObjectNode server = (ObjectNode) data.get("server");
        server.put("version", server.get("newversion"));
        if (server.has("newprotocol")) {
            server.put("protocol", server.get("newprotocol"));
        }
        upgrade = "idle";
        return true;
    }

    // ---- JSON helpers

    private List<ObjectNode> items(String kind) {
        List<ObjectNode> items = new ArrayList<ObjectNode>();
        for (Iterator<JsonNode> i = data.path(kind).getElements(); i.hasNext();) {
            items.add((ObjectNode) i.next());
        }
        return items;
    }

    /** The elements of an array, or the node itself as the only one. */
    private static JsonNode each(JsonNode node) {
        if (node.isArray() || node.isMissingNode()) {
            return node;
        }
        ArrayNode array = MediaServer.MAPPER.createArrayNode();
        array.add(node);
        return array;
    }

    private static ObjectNode pick(ObjectNode node, String... keys) {
        ObjectNode out = MediaServer.MAPPER.createObjectNode();
        for (String key : keys) {
            if (node.has(key)) {
                out.put(key, node.get(key));
            }
        }
        return out;
    }

    private static ObjectNode object(String key, JsonNode value) {
        ObjectNode out = MediaServer.MAPPER.createObjectNode();
        out.put(key, value);
        return out;
    }

    private static ObjectNode ret(boolean value) {
        ObjectNode out = MediaServer.MAPPER.createObjectNode();
        out.put("ret", value);
        return out;
    }

    private static String text(JsonNode params, String key) {
        JsonNode value = params.path(key);
        return value.isTextual() ? value.asText() : null;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
