/*
 * Sends type and sort, and optionally a library id. Reads the reply's "genres" array into
 * GenreDetail models, each holding a label.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel$GenreDetail;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;

/**
 * The genres of the videos of a type ("movie", "tvshow"), of one library when its id is given,
 * sorted.
 */
public class VideoLibrary$GetGenres extends AbstractCall<LibraryModel$GenreDetail> {
    public VideoLibrary$GetGenres(String type, ListModel$Sort sort) {
        addParameter("type", type);
        addParameter("sort", sort);
    }

    /**
     * Chains to the two-argument constructor first, so params holds type, then sort, then
     * idlibrary.
     */
    public VideoLibrary$GetGenres(Integer idlibrary, String type, ListModel$Sort sort) {
        this(type, sort);
        addParameter("idlibrary", idlibrary);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetGenres";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<LibraryModel$GenreDetail> parseMany(JsonNode result) {
        // A reply with no "genres" array yields an empty list.
        return parseArray(result, "genres", LibraryModel$GenreDetail.class);
    }
}
