package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * Carries the season, episode and play indexes captured at request time through to locateEpisode.
 */
final class EpisodesCallback extends AsyncLoadTask<List<VidOnMeMode.EpisondesData>> {

    final VideoPlayerActivity activity;
    final int seasonIndex;
    final int episodeIndex;
    final int playIndex;

    EpisodesCallback( VideoPlayerActivity activity, int seasonIndex, int episodeIndex, int playIndex) {
        this.activity = activity;
        this.seasonIndex = seasonIndex;
        this.episodeIndex = episodeIndex;
        this.playIndex = playIndex;
    }

    @Override
    public final void run() {
        // seasonList is assigned before locateEpisode runs. A null result is stored and passed on
        // as it is.
        this.activity.seasonList = (List) result;
        this.activity.locateEpisode( (List) result, seasonIndex, episodeIndex, playIndex );
    }
}
