/*
 * Sends the search text as one "title" parameter and reads the reply's "results" array into
 * SearchModle models. No limits or sort are sent.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * Movies, TV shows and videos whose title holds the text.
 */
public class VideoLibrary$SearchVideos extends AbstractCall<VideoModel.SearchModle> {
    public VideoLibrary$SearchVideos(String title) {
        addParameter("title", title);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.SearchVideos";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.SearchModle> parseMany(JsonNode result) {
        // The array key is "results"; without that array the list is empty.
        return parseArray(result, "results", VideoModel.SearchModle.class);
    }
}
