/*
 * Picks the episode file to play once the last-played lookup returns, then hands it to the
 * controller's startEpisodePlayback with the parent task's series, season and sort settings.
 * Without a last-played record it plays the first episode of the first list entry. With a record
 * it has the playback control locate that season and episode, then reads back the indices it set.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;

final class EpisodeStartListener extends AsyncLoadTask<VideoModel.LastPlayedFile> {
    final EpisodeListLoadTask parentTask;
    final List episodes;

    EpisodeStartListener(EpisodeListLoadTask parentTask, List episodes) {
        this.parentTask = parentTask;
        this.episodes = episodes;
    }

    @Override
    public final void run() {
        if (result == null) {
            AppLogger.debug("onStartListener -- null");
            // Assumes the list has at least one entry holding at least one episode; in this case
            // -1 is passed for both the last-played season and episode.
            String fileId = ((VidOnMeMode.EpisondesData) episodes.get(0)).episodeList.get(0).file;
            parentTask.controller.startEpisodePlayback(parentTask.seasonSource, fileId,parentTask.seriesId,parentTask.seasonNumber,parentTask.sortOrder, -1,-1, episodes, parentTask.episodeNumber);
        } else {
            // locateEpisode must run first, because the season and episode indices read back below
            // depend on it.
            parentTask.controller.playbackControl.locateEpisode(episodes, parentTask.sortOrder, ((VideoModel.LastPlayedFile) result).season.intValue(), ((VideoModel.LastPlayedFile) result).episode.intValue());
            int seasonIndex = parentTask.controller.playbackControl.getSeasonIndex();
            int episodeIndex = parentTask.controller.playbackControl.getEpisodeIndex();
            AppLogger.debug("onStartListener -- sesaonIndex" + seasonIndex + "epsiondeIndex " + episodeIndex);
            // seasonIndex picks the list entry and episodeIndex picks the episode inside that
            // entry's episodeList.
            String fileId = ((VidOnMeMode.EpisondesData) episodes.get(seasonIndex)).episodeList.get(episodeIndex).file;
            parentTask.controller.startEpisodePlayback(parentTask.seasonSource, fileId, parentTask.seriesId, parentTask.seasonNumber, parentTask.sortOrder, ((VideoModel.LastPlayedFile) result).season.intValue(),((VideoModel.LastPlayedFile) result).episode.intValue(), episodes, parentTask.episodeNumber);
        }
    }
}
