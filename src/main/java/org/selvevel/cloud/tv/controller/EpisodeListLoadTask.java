/*
 * Handles the episode list loaded into result. With no list it stops playback. With a list it asks
 * the playback control for the last played position and passes an EpisodeStartListener, which
 * reads this task's fields back to start an episode.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.lib.playtoserver.StartPlayRequest;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class EpisodeListLoadTask extends AsyncLoadTask<List<VidOnMeMode.EpisondesData>> {
    final CastPlayerController controller;
    final StartPlayRequest seasonSource;
    final String seriesId;
    final int seasonNumber;
    final int sortOrder;
    final int episodeNumber;

    EpisodeListLoadTask(CastPlayerController controller, StartPlayRequest seasonSource, String seriesId, int seasonNumber, int sortOrder, int episodeNumber) {
        this.controller = controller;
        this.seasonSource = seasonSource;
        this.seriesId = seriesId;
        this.seasonNumber = seasonNumber;
        this.sortOrder = sortOrder;
        this.episodeNumber = episodeNumber;
    }

    @Override
    public final void run() {
        List<VidOnMeMode.EpisondesData> episodes = (List) result;
        if (result == null) {
            controller.playbackControl.stopPlayback();
        } else {
            // An episode number of 0 is sent as 1, so a request for episode 0 looks up episode 1.
            controller.playbackControl.loadLastPlayed(new EpisodeStartListener(this, episodes), sortOrder, seriesId, seasonNumber, episodeNumber == 0 ? 1 : episodeNumber);
        }
    }
}
