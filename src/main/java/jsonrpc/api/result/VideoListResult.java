package jsonrpc.api.result;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of movies, TV shows and videos mixed.
 */
public class VideoListResult extends PageResult<VideoModel.CompositeVideo> {
}
