/*
 * Hooks whose task types match ListApi's results: a PagedListResult for onPagedList and string
 * lists for names, genres and tags, each taking a contentType except onPagedList.
 */
package renterix.me.vms.lib.api.callback;

import java.util.List;

import jsonrpc.api.result.PagedListResult;

public interface SubtitleCallback extends BaseCallback {
	void onPagedList(AsyncLoadTask<PagedListResult> task, int value,
			String value1, String value2, int seasonId, int limitNum);

	void onNamesByIndex(AsyncLoadTask<List<String>> task, Integer value,
			String contentType);

	void onNames(AsyncLoadTask<List<String>> task, String contentType);

	void onGenres(AsyncLoadTask<List<String>> task, String contentType);

	void onTags(AsyncLoadTask<List<String>> task, String contentType);
}
