/*
 * Library hooks carrying a VideoListResult, a CountResult for a parentId, and a MediaLibrary list
 * with a path.
 */
package renterix.me.vms.lib.api.callback;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.result.CountResult;
import jsonrpc.api.result.VideoListResult;

/**
 * 媒体库操作的回调
 * 
 * 
 */
public interface LibraryCallback extends BaseCallback {
	/**
	 * Takes no argument beyond the task, unlike the other two hooks.
	 */
	public void onVideos(AsyncLoadTask<VideoListResult> task);

	/**
	 * 返回父目录的分页回调
	 */
	public void onVideosPage(AsyncLoadTask<CountResult> task, int parentId);

	/**
	 * 返回媒体库的回调函数
	 */
	public void onMediaLibraries(AsyncLoadTask<List<VidOnMeMode.MediaLibrary>> task,
			String path);
}
