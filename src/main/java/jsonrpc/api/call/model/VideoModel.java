package jsonrpc.api.call.model;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * Models of the video library. Each field is the JSON key of the same name. meta is a JSON
 * string with the keys VideoResolution, FileFormat, FormatVersion, AudioCodec and AudioChannel.
 */
public final class VideoModel {
    private VideoModel() {
    }

    public static class MovieDetail extends AbstractModel {
        public Integer idfile;
        public String title;
        public String file;
        public String meta;
        public String poster;
        public String fanart;
        public String quality;
        public Boolean watched;
        /** A set of movies: idfile is then the set's id. */
        public Boolean isCollection;
        /** In seconds. */
        public Integer runtime;
        public String year;
        public String plot;
        public Double rating;
        public Integer votes;
        public List<String> genre;
        public List<String> country;
        public List<String> subtitle;
        public List<Cast> cast;

        public MovieDetail() {
        }

        public MovieDetail(JsonNode node) {
            super(node);
        }
    }

    public static class TVShowDetail extends AbstractModel {
        public int idtvshow;
        public String title;
        public String poster;

        public TVShowDetail() {
        }

        public TVShowDetail(JsonNode node) {
            super(node);
        }
    }

    public static class EpisodeDetail extends AbstractModel {
        public int episode;
        public int specialNumber;
        public String file;
        public String meta;

        public EpisodeDetail() {
        }
    }

    public static class LastPlayedFile extends AbstractModel {
        public Integer season;
        public Integer episode;

        public LastPlayedFile() {
        }

        public LastPlayedFile(JsonNode node) {
            super(node);
        }
    }

    /** A movie, TV show or private video as the mixed lists show it. */
    public static class CompositeVideo extends AbstractModel {
        public int id;
        public String title;
        /** "movie", "video" (a private video) or "tvshow". */
        public String type;
        public String file;
        /** The number of files: more than 1 for a set of movies. */
        public int count;
        public int libraryId;
        public String meta;
        public String poster;
        public String thumbnail;
        public String fanart;

        public CompositeVideo() {
        }

        public CompositeVideo(JsonNode node) {
            super(node);
        }
    }

    public static class HistoryRecord extends AbstractModel {
        public int idFile;
        public int idTvShow;
        public int libraryId;
        public String title;
        /** 1 private video, 2 movie, 4 TV show episode. */
        public Integer type;
        public Integer season;
        public Integer episode;
        /** In seconds, as text. */
        public String duration;
        /** In seconds, as text. */
        public String lastPosition;
        public String file;
        public String meta;
        public String thumbnail;
        public String fanart;

        public HistoryRecord() {
        }

        public HistoryRecord(JsonNode node) {
            super(node);
        }
    }

    public static class PrivVideo extends AbstractModel {
        public String id;
        public String title;
        /** The file name. */
        public String name;
        /** The path of the file. */
        public String playUrl;
        /** The meta JSON string. */
        public String videoInfo;

        public PrivVideo() {
        }

        public PrivVideo(JsonNode node) {
            super(node);
        }
    }

    public static class PrivVideoPaths extends AbstractModel {
        public String path;
        public String title;

        public PrivVideoPaths() {
        }

        public PrivVideoPaths(JsonNode node) {
            super(node);
        }
    }

    public static class ActorDetail extends AbstractModel {
        public String name;
        public String thumbnail;

        public ActorDetail() {
        }

        public ActorDetail(JsonNode node) {
            super(node);
        }
    }

    public static class Cast extends AbstractModel {
        public String name;
    }

    public static class SearchModle extends AbstractModel {
        public String title;
        public String poster;
        /** The fields of a CompositeVideo that open the result. */
        public int id;
        public String type;
        public String file;
        public String meta;
        public int libraryId;

        public SearchModle() {
        }

        public SearchModle(JsonNode node) {
            super(node);
        }
    }

    /** The streams of a file. */
    public static class Streams extends AbstractModel {
        public Streams(JsonNode node) {
            super(node);
        }
    }
}
