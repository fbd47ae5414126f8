/*
 * Picks the file VideoPlayerActivity loads once an asynchronous playlist request finishes. With a
 * null or empty playlist it falls back to the activity's playFile. Otherwise it takes the first
 * entry's file. In passthrough mode it turns that path into a display title and still plays
 * playFile; in any other mode it plays the entry's file.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;

final class MetaPlaylistCallback extends AsyncLoadTask<List<VidOnMeMode.Playlist>> {
    final VideoPlayerActivity activity;

    MetaPlaylistCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (result == null) {
            String playFile = activity.playFile;
            activity.loadVideoUrl(playFile);
            AppLogger.debug(VideoPlayerActivity.TAG + "load Meta  value is null");
        } else if (result == null || result.size() == 0) {
            String playFile = activity.playFile;
            activity.loadVideoUrl(playFile);
            AppLogger.debug(VideoPlayerActivity.TAG + "load Meta  value is null ");
        } else {
            // Only the first playlist entry is used, and any further entries are ignored.
            String mainFile = ((VidOnMeMode.Playlist) result.get(0)).file;
            AppLogger.debug(VideoPlayerActivity.TAG + "bdMainFile " + mainFile);
            if ("passthrough".equals(activity.requestMode)) {
                // The directory part is stripped, so "/disc/BDMV/00800.mpls" becomes "00800.mpls".
                // A path without a slash is kept whole.
                int lastIndexOf = mainFile.lastIndexOf("/");
                if (lastIndexOf != -1) {
                    mainFile = mainFile.substring(lastIndexOf + 1, mainFile.length());
                }
                activity.prepareTitlePlayback();
                // The extension is dropped from the name; a name without a dot is used whole.
                int dotIndex = mainFile.lastIndexOf(".");
                activity.playlistTitle = dotIndex != -1 ? mainFile.substring(0, dotIndex) : mainFile;
                activity.videoView.setTitle(activity.playlistTitle);
                if (activity.playbackReporter != null) {
                    activity.playbackReporter.setPendingSubtitle(activity.playlistTitle);
                }
                activity.videoView.setMode(activity.mode);
                String playFile = activity.playFile;
                activity.loadVideoUrl(playFile);
                return;
            }
            // Outside passthrough mode, the first entry's file replaces playFile as the URL to
            // load, and no title is set.
            activity.loadVideoUrl(mainFile);
        }
    }
}
