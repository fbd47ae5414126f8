/*
 * Sends a library id and a TV show id and reads the reply's "lastplayed" object into a
 * LastPlayedFile model.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * The season and episode of a TV show played last, from the play history.
 */
public class VideoLibrary$GetLastPlayed extends AbstractCall<VideoModel.LastPlayedFile> {
    public VideoLibrary$GetLastPlayed(Integer idlibrary, Integer idtvshow) {
        addParameter("idlibrary", idlibrary);
        addParameter("idtvshow", idtvshow);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetLastPlayed";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        // Null when the result is missing or lacks "lastplayed". Only that inner object reaches
        // the model, not the whole result.
        return result != null && result.has("lastplayed") ? new VideoModel.LastPlayedFile(result.get("lastplayed")) : null;
    }
}
