package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of private videos: items start to end of a list of total.
 */
public class VideoPageResult {
    public int start;
    public int end;
    public int total;
    public List<VideoModel.PrivVideo> items;
}
