/*
 * Hooks for movies: a MovieListResult listing that takes six ints and a Bundle of extras, and a
 * MovieDetail looked up by videoId.
 */
package renterix.me.vms.lib.api.callback;

import android.os.Bundle;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.MovieListResult;

public interface MovieCallback extends BaseCallback {
	void getVmsMovies(AsyncLoadTask<MovieListResult> task, int seasonId, int value,
			int limitID, int isFavorite, int old, Bundle extras, int value1);

	void getVmsMovieDetail(AsyncLoadTask<VideoModel.MovieDetail> task,
			int videoId);
}
