/*
 * Sends library id, sort, filter and limits, one params key each. Reads the reply's "tvshows"
 * array into TVShowDetail models; the "limits" returned beside them are for Limit$Limits to read.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.ListModel$TVShowFilter;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * A slice of the TV shows of a library, sorted and filtered; the reply also carries "limits".
 */
public class VideoLibrary$GetTVShows extends AbstractCall<VideoModel.TVShowDetail> {
    public VideoLibrary$GetTVShows(Integer idlibrary, ListModel$Sort sort,
            ListModel$TVShowFilter filter, ListModel$Limits limits) {
        // Keys go into params in this order, and null arguments still add their key.
        addParameter("idlibrary", idlibrary);
        addParameter("sort", sort);
        addParameter("filter", filter);
        addParameter("limits", limits);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetTVShows";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.TVShowDetail> parseMany(JsonNode result) {
        // A reply without a "tvshows" array gives an empty list, not null.
        return parseArray(result, "tvshows", VideoModel.TVShowDetail.class);
    }
}
