package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of movies, TV shows and videos mixed: items start to end of a list of total.
 */
public class VideoListResult {
    public int start;
    public int end;
    public int total;
    public List<VideoModel.CompositeVideo> items;
}
