/*
 * Sends one file id and reads the reply's "moviedetails" object into a MovieDetail model.
 * VideoLibrary$GetMovies builds the same model for each list item.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * One movie, by the id of its file.
 */
public class VideoLibrary$GetMovieDetails extends AbstractCall<VideoModel.MovieDetail> {
    public VideoLibrary$GetMovieDetails(int idfile) {
        addParameter("idfile", idfile);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetMovieDetails";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        // Null when the result is missing or lacks "moviedetails".
        return result != null && result.has("moviedetails") ? new VideoModel.MovieDetail(result.get("moviedetails")) : null;
    }
}
