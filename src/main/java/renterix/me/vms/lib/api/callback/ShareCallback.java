package renterix.me.vms.lib.api.callback;

import android.os.Bundle;

import jsonrpc.api.result.VideoListResult;

public interface ShareCallback extends BaseCallback {
	
	void onPage(AsyncLoadTask<VideoListResult> task, int videoTypeFrom,
			int limitNum);

	/**
	 * Extended onPage that also carries start position, extras, total and seasonId.
	 */
	void onPageWithExtras(AsyncLoadTask<VideoListResult> task,
			int videoTypeFrom, int limitNum, int startPos, Bundle extras,
			int total, int seasonId);
}
