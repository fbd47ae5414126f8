package jsonrpc.api.result;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of the play history.
 */
public class CountResult extends PageResult<VideoModel.HistoryRecord> {
}
