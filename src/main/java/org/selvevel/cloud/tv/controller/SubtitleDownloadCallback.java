/*
 * Runs when an online subtitle download finishes. If a result arrived, it switches the player to
 * the newest subtitle track, makes it visible and zeroes any delay, then tells an open chooser
 * popup which entry was picked.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.model.SubtitleDownloadResult;
import renterix.me.vms.lib.util.AppLogger;

final class SubtitleDownloadCallback extends AsyncLoadTask<SubtitleDownloadResult> {
    SubtitleDownloadCallback(VideoPlayController controller) {
        this.owner = controller;
    }

    final VideoPlayController owner;

    @Override
    public final void run() {
        AppLogger.debug("VideoPlayController downloadOnlineSubtitle responseDownload---");
        if (result != null) {
            int count = owner.videoView.getSubtitleCount(true);
            AppLogger.debug("VideoPlayControllerdownloadOnlineSubtitle count" + count);
            // select the subtitle that was just added
            if (count > 1) {
                // count - 1 is the last track index: with 3 tracks this selects index 2. A count
                // of 1 or less leaves the current selection alone.
                owner.videoView.setSubtitle(count - 1);
                owner.videoView.setSubtitleVisible(true);
                float subTitleDelay = owner.videoView.getSubTitleDelay();
                // The delay is reset only when it is not exactly 0, so the new track starts
                // unshifted.
                if (Float.compare(subTitleDelay, 0.0f) != 0) {
                    owner.videoView.setSubTitleDelay(0.0f);
                }
            }
            // subtitleDialog is null once the popup has been dismissed, so the highlight is
            // skipped then.
            if (owner.subtitleDialog != null) {
                owner.subtitleDialog.highlightSelected(((SubtitleDownloadResult) result).selected);
            }
        }
    }
}
