/*
 * Hooks for TV show data: a TvShowListResult listing, a TVShowDetail, a season's EpisondesData
 * list and its LastPlayedFile; the last three each take videoType and seasonId.
 */
package renterix.me.vms.lib.api.callback;

import android.os.Bundle;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.TvShowListResult;

public interface TvShowCallback extends BaseCallback {
	/**
	 * The only hook here receiving a Bundle of extras besides its five ints.
	 */
	void onTvShows(AsyncLoadTask<TvShowListResult> task, int seasonId, int value, int name,
			int limitNum, int startPos, Bundle extras);

	void onTvShowDetail(AsyncLoadTask<VideoModel.TVShowDetail> task,
			int videoType, int seasonId);

	/**
	 * 部分显示电影季的名字等
	 */
	void onSeasonEpisodes(AsyncLoadTask<List<VidOnMeMode.EpisondesData>> task,
			int videoType, int seasonId);

	/**
	 * 播放电影季最后一集
	 */
	void onSeasonLastPlayed(AsyncLoadTask<VideoModel.LastPlayedFile> task,
			int videoType, int seasonId);
}
