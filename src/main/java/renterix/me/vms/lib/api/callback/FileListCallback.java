package renterix.me.vms.lib.api.callback;

import jsonrpc.api.result.VideoPathPageResult;
import jsonrpc.api.result.VideoPageResult;

public interface FileListCallback extends BaseCallback {
	void onFilesPage(AsyncLoadTask<VideoPageResult> task, int seasonId, int value,
			int name);

	void onFilesByText(AsyncLoadTask<VideoPageResult> task, int seasonId, String value,
			int name, int limitNum);

	/**
	 * onFolders carries a VideoPathPageResult, while the other two carry a VideoPageResult.
	 */
	void onFolders(AsyncLoadTask<VideoPathPageResult> task, int seasonId, int value,
			int name);
}
