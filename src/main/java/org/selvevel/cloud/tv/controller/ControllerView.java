/*
 * Declares the operations a playback screen offers to its controller: starting, pausing, resuming,
 * seeking and stopping playback, adjusting subtitles, audio, rate, quality, chapters and display
 * mode, and reading back the current settings. Callers reach the player state only through these
 * methods. The episode and last-played loaders return nothing directly. They hand their data to an
 * AsyncLoadTask, whose run method reads the delivered value from its result field, as the other
 * AsyncLoadTask subclasses in this package do.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

import org.selvevel.cloud.tv.domain.ChannelItemData;
import org.selvevel.cloud.tv.domain.MediaInfo;

public interface ControllerView
{
    /**
     * Takes the whole resume context in one call: stored position, audio and subtitle track
     * choices, decoder and aspect settings, and the season, episode list and index used for
     * episode playback.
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

    void pausePlayback();

    void resumePlayback();

    void hideSubtitle();

    void setAudioStream(int progress);

    void setSubtitleStyle(String style);

    void updateSubtitlePanel();

    void setPlaybackRate(float playbackRate);

    void seekTo(long timestamp);

    void setSubtitleDelay(float delay);

    void changeQuality(String quality, String bitrate);

    void setSubtitleColor(String color);

    void stopPlayback();

    String getSubtitleColor();

    String getSubtitleStyle();

    int getSubtitleBottom();

    int getSubtitleSize();

    float getSubtitleDelay();

    String getBitrateValue();

    String getBitrate();

    int getSeasonIndex();

    int getEpisodeIndex();

    ChannelItemData getCurrentAudioInfo();

    MediaInfo getCurrentSubtitleInfo();

    int getChapterCount();

    int getCurrentChapter();

    int getPlayType();

    void setSubtitleBottom(int bottom);

    void setSubtitleIndex(int subtitleIndex);

    void setSubtitleSize(int size);

    void seekChapter(int chapter);

    void setDisplayMode(int displayMode);

    /**
     * Delivers the loaded episode list to onLoadTask instead of returning it.
     */
    void loadEpisodes(AsyncLoadTask<List<VidOnMeMode.EpisondesData>> onLoadTask, int seasonId, String firstCharacter, int libraryId, int episodesId);

    void locateEpisode(List<VidOnMeMode.EpisondesData> episodes, int tvShowId, int seasonId, int episodeId);

    void loadLastPlayed(AsyncLoadTask<VideoModel.LastPlayedFile> onLoadTask, int libraryId, String startIndex, int videoId, int episodeId);

    String getQuality();
}
