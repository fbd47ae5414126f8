package renterix.me.vms.lib.api.callback;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.model.SubtitleDownloadResult;

/**
 * 在线字幕的回调接口
 * 
 * 
 */
public interface OnlineSubtitleCallback extends BaseCallback {
	/**
	 * 获取字幕服务器地址的回调
	 */
	void downloadSubtitle(AsyncLoadTask<SubtitleDownloadResult> task, String url, int id,
			int genereId, String season, String genres, String regDataStart,
			String mime, String name);

	/**
	 * 获取在线字幕列表的回调
	 */
	void fetchSubtitleList(AsyncLoadTask<List<VidOnMeMode.OnlineSubtitleList>> task, String path,
			int type, int count, String id, String name, String filter);

	/**
	 * 获取在线字幕的回调
	 */
	void searchSubtitles(AsyncLoadTask<List<VidOnMeMode.OnlineSubtitle>> task, String path,
			int type, String name);
}
