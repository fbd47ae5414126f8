/*
 * Sends a disc file's path and reads the reply's "playlists" array into Playlist models, kept in
 * the order the reply gives them.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;

/**
 * The titles of a disc file, main title first.
 */
public class VideoLibrary$GetPlaylists extends AbstractCall<VidOnMeMode.Playlist> {
    public VideoLibrary$GetPlaylists(String file) {
        addParameter("file", file);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetPlaylists";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VidOnMeMode.Playlist> parseMany(JsonNode result) {
        // A reply with no "playlists" array gives an empty list, so a missing array and an empty
        // one look the same to getResults.
        return parseArray(result, "playlists", VidOnMeMode.Playlist.class);
    }
}
