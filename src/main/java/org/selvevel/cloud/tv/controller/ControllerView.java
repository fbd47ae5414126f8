package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

import org.selvevel.cloud.tv.domain.ChannelItemData;
import org.selvevel.cloud.tv.domain.MediaInfo;

/**
 * Calls a controller makes on its screen: starting and driving playback, reading and setting
 * playback state, and loading episode and last-played data.
 */
public interface ControllerView
{
    /**
     * Takes the resume position and track choices, plus for series the episode list, the index
     * into it and that episode's own resume position.
     */
    void startPlayback(String playbackType,
                       String playbackUrl,
                       String posterUrl,
                       int lastPlaybackPosition,
                       String lastAudioTrackId,
                       String lastSubtitleTrackId,
                       int lastSubtitleIndex,
                       int lastAudioTrackIndex,
                       int videoDecodeMode,
                       int aspectRatio,
                       String seasonUrl,
                       String episodeUrl,
                       List<VidOnMeMode.EpisondesData> episodes,
                       int episodeIndex,
                       String seasonTitle,
                       String seasonPosterUrl,
                       int lastEpisodePlaybackPosition,
                       String episodePlaybackType);

    void stopPlayback();

    void pausePlayback();

    void resumePlayback();

    void setAudioStream(int progress);

    void setTitle(String title);

    void finishActivity();

    void setPlaybackRate(float playbackRate);

    void setTimestamp(long timestamp);

    void setVolume(float volume);

    void showDialog(String title, String content);

    void showToast(String content);

    void refreshData();

    String getSubtitleColor();

    String getPath();

    int getDuration();

    int getPosition();

    float getPlaybackRate();

    String getSourceUrl();

    String getCoverUrl();

    int getSubtitleIndex();

    int getAudioTrack();

    ChannelItemData getMovieInfo();

    MediaInfo getEpisodeInfo();

    int getVideoQuality();

    int getAspectMode();

    int getState();

    void setVideoQuality(int videoQuality);

    void setSubtitleIndex(int subtitleIndex);

    void setAudioTrack(int audioTrack);

    void setAspectMode(int aspectMode);

    void setPosition(int position);

    /**
     * The result is delivered to onLoadTask rather than returned.
     */
    void loadEpisodes(AsyncLoadTask<List<VidOnMeMode.EpisondesData>> onLoadTask, int seasonId, String firstCharacter, int libraryId, int episodesId);

    void showEpisodes(List<VidOnMeMode.EpisondesData> episodesData, int videoQuality, int translateId, int videoId);

    /**
     * The last-played file is delivered to onLoadTask, not returned.
     */
    void loadLastPlayed(AsyncLoadTask<VideoModel.LastPlayedFile> onLoadTask, int libraryId, String startIndex, int videoId, int episodeId);

    String hideLoading();
}
