package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * A page of movies: items start to end of a list of total.
 */
public class MovieListResult {
    public int start;
    public int end;
    public int total;
    public List<VideoModel.MovieDetail> items;
}
