/*
 * Receives the online subtitle list, clears the controller's loading flag, stores the list on the
 * controller and fills the chooser popup if it is open.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class SubtitleListCallback extends AsyncLoadTask<List<VidOnMeMode.OnlineSubtitleList>> {
    SubtitleListCallback(VideoPlayController controller) {
        this.owner = controller;
    }

    final VideoPlayController owner;

    @Override
    public final void run() {
        // Cleared even when the result is null, so a later showSubtitleChooser does not show a
        // loading state.
        owner.subtitleLoading = false;
        if (result != null) {
            owner.onlineSubtitles = (List) result;
            if (owner.subtitleDialog != null) {
                owner.subtitleDialog.hideLoading();
                owner.subtitleDialog.setOnlineSubtitles(owner.onlineSubtitles);
            }
        }
    }
}
