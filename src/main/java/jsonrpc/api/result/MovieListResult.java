package jsonrpc.api.result;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of movies.
 */
public class MovieListResult extends PageResult<VideoModel.MovieDetail> {
}
