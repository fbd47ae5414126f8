package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of the play history: items start to end of a list of total.
 */
public class CountResult {
    public int start;
    public int end;
    public int total;
    public List<VideoModel.HistoryRecord> items;
}
