/*
 * Sends one show id and reads the reply's "tvshowdetails" object into a TVShowDetail model.
 * VideoLibrary$GetTVShows builds the same model for each list item.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * One TV show.
 */
public class VideoLibrary$GetTVShowDetails extends AbstractCall<VideoModel.TVShowDetail> {
    public VideoLibrary$GetTVShowDetails(int idtvshow) {
        addParameter("idtvshow", idtvshow);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetTVShowDetails";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        // Null when the result is missing or lacks "tvshowdetails".
        return result != null && result.has("tvshowdetails") ? new VideoModel.TVShowDetail(result.get("tvshowdetails")) : null;
    }
}
