/*
 * Builds a request from four parameters and reads the reply's "videos" array into CompositeVideo
 * models. The "limits" returned beside them are left for Limit$Limits to read from the same
 * response.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * A slice of the movies, TV shows and videos of a library (0 for all), sorted and filtered; the
 * reply also carries "limits".
 */
public class VideoLibrary$GetCompositeVideos extends AbstractCall<VideoModel.CompositeVideo> {
    /**
     * Each argument becomes one params key of the same name. The filter is written from its
     * non-null fields only, so a filter with only genre set sends {"genre":...}.
     */
    public VideoLibrary$GetCompositeVideos(Integer idlibrary, ListModel$Sort sort,
            ListModel$CompositeVideoFilter filter, ListModel$Limits limits) {
        addParameter("idlibrary", idlibrary);
        addParameter("sort", sort);
        addParameter("filter", filter);
        addParameter("limits", limits);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetCompositeVideos";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.CompositeVideo> parseMany(JsonNode result) {
        // Returns an empty list when the reply lacks a "videos" array. Each item is built by
        // CompositeVideo's JsonNode constructor, which parseArray finds by reflection.
        return parseArray(result, "videos", VideoModel.CompositeVideo.class);
    }
}
