package jsonrpc.api.call.model;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * Models of the server's own methods (libraries, seasons, subtitles, server state). Each field is
 * the JSON key of the same name.
 */
public final class VidOnMeMode {
    private VidOnMeMode() {
    }

    public static class MediaLibrary extends AbstractModel {
        public int id;
        public String name;
        /** The first few videos of the library, newest first. */
        public List<VideoModel.CompositeVideo> items;

        public MediaLibrary() {
        }

        public MediaLibrary(JsonNode node) {
            super(node);
        }
    }

    /** One season of a TV show with its episodes. */
    public static class EpisondesData extends AbstractModel {
        public int season;
        public String thumbnail;
        public List<VideoModel.EpisodeDetail> episodeList;

        public EpisondesData() {
        }

        public EpisondesData(JsonNode node) {
            super(node);
        }
    }

    /** A title of a disc file. */
    public static class Playlist extends AbstractModel {
        public String file;
        public String thumbnail;
        public int time;

        public Playlist() {
        }

        public Playlist(JsonNode node) {
            super(node);
        }
    }

    public static class PackageLogModel extends AbstractModel {
        public String error;
        public boolean exists;
        public String logPath;

        public PackageLogModel() {
        }

        public PackageLogModel(JsonNode node) {
            super(node);
        }
    }

    /**
     * response: checkversionfin, checkversionfailed, download, downloadfin, downloadfailed,
     * install or installfailed; checkResult: hasnewversion or alreadynewversion.
     */
    public static class UpgradeState extends AbstractModel {
        public String response;
        public String checkResult;
        public String currversion;
        public String newversion;
        /** Release notes of the new version. */
        public String description;
        /** Percent downloaded. */
        public String progress;

        public UpgradeState() {
        }

        public UpgradeState(JsonNode node) {
            super(node);
        }
    }

    public static class ServerInfoV2 extends AbstractModel {
        public String name;
        public String uuid;
        public String type;
        public String protocol;
        public String version;
        public String vtxPort;
        public String tcpPort;

        public ServerInfoV2() {
        }

        public ServerInfoV2(JsonNode node) {
            super(node);
        }
    }

    /** The last command the client set. */
    public static class ClientState extends AbstractModel {
        public String cmd;

        public ClientState() {
        }

        public ClientState(JsonNode node) {
            super(node);
        }
    }

    /** A subtitle scraper of the server. */
    public static class OnlineSubtitle extends AbstractModel {
        public int id;
        public String name;

        public OnlineSubtitle() {
        }

        public OnlineSubtitle(JsonNode node) {
            super(node);
        }
    }

    /** A subtitle found by a scraper, with its files. */
    public static class OnlineSubtitleList extends AbstractModel {
        public String name;
        public List<OnlineSubtitleListFileList> files;

        public OnlineSubtitleList() {
        }

        public OnlineSubtitleList(JsonNode node) {
            super(node);
        }
    }

    public static class OnlineSubtitleListFileList extends AbstractModel {
        public String name;
        public String downloadurl;

        public OnlineSubtitleListFileList() {
        }

        public OnlineSubtitleListFileList(JsonNode node) {
            super(node);
        }
    }

    /** The server's answer for the subtitles asked about, one SubPath each. */
    public static class ExternalSubtitle extends AbstractModel {
        public List<SubPath> subPaths;

        public ExternalSubtitle() {
        }

        public ExternalSubtitle(JsonNode node) {
            super(node);
        }
    }

    /** Whether the server holds the subtitle already, and where. */
    public static class SubPath extends AbstractModel {
        public boolean exists;
        public String path;
    }

    /** A subtitle file for a played file, named by its MD5. */
    public static class SubPathItem extends AbstractModel {
        public String playfilepath;
        public String md5;

        public SubPathItem(String playfilepath, String md5) {
            this.playfilepath = playfilepath;
            this.md5 = md5;
        }
    }

    /** A subtitle file beside a video on the server. */
    public static class Subtitles extends AbstractModel {
        public String name;
        public String path;

        public Subtitles() {
        }

        public Subtitles(JsonNode node) {
            super(node);
        }
    }
}
