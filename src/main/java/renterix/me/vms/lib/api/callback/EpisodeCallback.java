package renterix.me.vms.lib.api.callback;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.VideoPageResult;

/**
 * 获取电视剧的回调接口
 * 
 */
public interface EpisodeCallback extends BaseCallback {

	/**
	 * 通过电视剧id，第几季和filter返回每一集
	 */
	void loadEpisodes(AsyncLoadTask<List<VidOnMeMode.EpisondesData>> task, int seasonId,
			String filter, int sortOrder, int limitNum, String contentType);

	/**
	 * 获取电视剧的集数文件列表
	 */
	void loadPlaylist(AsyncLoadTask<VideoPageResult> task, int seasonId,
			String filter, int sortOrder, String startPos);

	/**
	 * 通过电视剧的名字获取文件
	 */
	void loadPlaylistFromPath(AsyncLoadTask<VideoPageResult> task, String filter,
			int sortOrder, String name, int startPos,
			String contentType);

	/**
	 * 拉取电视剧的最后播放记录
	 */
	void loadLastPlayed(AsyncLoadTask<VideoModel.LastPlayedFile> task, int seasonId,
			String filter, int id, int value, String parentId);
}
