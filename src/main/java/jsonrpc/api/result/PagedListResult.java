package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of actors: items start to end of a list of total.
 */
public class PagedListResult {
    public int start;
    public int end;
    public int total;
    public List<VideoModel.ActorDetail> items;
}
