package renterix.me.vms.lib.api.callback;

import android.os.Bundle;

import jsonrpc.api.result.VideoListResult;

public interface ShareCallback extends BaseCallback {
	
	void onPage(AsyncLoadTask<VideoListResult> task, int videoTypeFrom,
			int limitNum);

	/**
	 * Like onPage, with a sort and the filter values (country, year, genre, actor) of a Bundle.
	 */
	void requestMovies(AsyncLoadTask<VideoListResult> task,
			int videoTypeFrom, int limitNum, int startPos, Bundle extras,
			int total, int seasonId);
}
