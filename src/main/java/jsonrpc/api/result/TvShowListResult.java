package jsonrpc.api.result;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of TV shows.
 */
public class TvShowListResult extends PageResult<VideoModel.TVShowDetail> {
}
