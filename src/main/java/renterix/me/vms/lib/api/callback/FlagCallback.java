/*
 * Hooks for single lookups: Boolean tasks for readiness and favorite, a SearchResult for
 * onVideoInfo and a CountResult for onVideoCount.
 */
package renterix.me.vms.lib.api.callback;

import jsonrpc.api.result.CountResult;
import jsonrpc.api.result.SearchResult;

public interface FlagCallback extends BaseCallback {
	void onReady(AsyncLoadTask<Boolean> task);

	void onVideoInfo(AsyncLoadTask<SearchResult> task, String text,
			Boolean flag);

	void onFavorite(AsyncLoadTask<Boolean> task, int seasonId);

	void onVideoCount(AsyncLoadTask<CountResult> task, int seasonId, int value);
}
