package jsonrpc.api.result;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of private videos.
 */
public class VideoPageResult extends PageResult<VideoModel.PrivVideo> {
}
