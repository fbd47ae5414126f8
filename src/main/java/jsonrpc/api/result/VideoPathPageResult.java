package jsonrpc.api.result;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of private video folders.
 */
public class VideoPathPageResult extends PageResult<VideoModel.PrivVideoPaths> {
}
