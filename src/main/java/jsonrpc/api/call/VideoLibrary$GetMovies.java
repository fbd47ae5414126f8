/*
 * Builds a request with library, sort, filter, limits and an optional set id. Reads the reply's
 * "movies" array into MovieDetail models; the returned "limits" are read by Limit$Limits.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * A slice of the movies of a library, sorted and filtered; the reply also carries "limits".
 */
public class VideoLibrary$GetMovies extends AbstractCall<VideoModel.MovieDetail> {
    public VideoLibrary$GetMovies(Integer idlibrary, ListModel$Sort sort,
            ListModel$MovieFilter filter, ListModel$Limits limits) {
        // Passes a null idset, so the "idset" key is still put into params, holding JSON null.
        this(idlibrary, sort, filter, limits, null);
    }

    /**
     * With idset, only the movies of that set (a collection).
     */
    public VideoLibrary$GetMovies(Integer idlibrary, ListModel$Sort sort,
            ListModel$MovieFilter filter, ListModel$Limits limits, Integer idset) {
        // Keys go into params in this order, one per argument, whether or not the argument is
        // null.
        addParameter("idlibrary", idlibrary);
        addParameter("sort", sort);
        addParameter("filter", filter);
        addParameter("limits", limits);
        addParameter("idset", idset);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetMovies";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.MovieDetail> parseMany(JsonNode result) {
        // Returns an empty list when no "movies" array comes back.
        return parseArray(result, "movies", VideoModel.MovieDetail.class);
    }
}
