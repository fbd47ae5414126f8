package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * Videos whose title matches a search.
 */
public class SearchResult {
    public List<VideoModel.SearchModle> items;
}
