package jsonrpc.api.result;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of actors.
 */
public class PagedListResult extends PageResult<VideoModel.ActorDetail> {
}
