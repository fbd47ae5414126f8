/*
 * Starts playback on the controller's playback control, combining the episode indices, size,
 * title, tracks and URLs given to the constructor with the path, media and subtitle state held on
 * the CastPlayerController.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

final class PlayVideoTask implements Runnable {
    final CastPlayerController controller;
    final int seasonIndex;
    final int episodeIndex;
    final int width;
    final int height;
    final String title;
    final List tracks;
    final String subtitle;
    final String url;
    final int position;

    PlayVideoTask(CastPlayerController controller, int seasonIndex, int episodeIndex, int width, int height, String title, List tracks, String subtitle, String url, int position) {
        this.controller = controller;
        this.seasonIndex = seasonIndex;
        this.episodeIndex = episodeIndex;
        this.width = width;
        this.height = height;
        this.title = title;
        this.tracks = tracks;
        this.subtitle = subtitle;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void run() {
        // Any non-zero subtitleEnabled, such as 5, is passed on as 1.
        int subtitleEnabled = controller.subtitleEnabled == 0 ? 0 : 1;
        // The controller's current playbackState is sent before startPlayback is called.
        controller.sendPlaybackState(controller.playbackState);
        // Requires playbackControl to be set, since it is called here without a null check.
        controller.playbackControl.startPlayback(controller.currentPath, controller.playToFile, controller.posterUrl, controller.mediaType, controller.audioMode, controller.mediaId, seasonIndex, episodeIndex, width, height, title, controller.pendingSubtitle, tracks, subtitleEnabled, subtitle, url, position, controller.mediaUrl);
    }
}
