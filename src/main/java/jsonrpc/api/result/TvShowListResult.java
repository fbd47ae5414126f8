package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of TV shows: items start to end of a list of total.
 */
public class TvShowListResult {
    public int start;
    public int end;
    public int total;
    public List<VideoModel.TVShowDetail> items;
}
