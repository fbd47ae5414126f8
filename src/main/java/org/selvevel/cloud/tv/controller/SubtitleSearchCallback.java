/*
 * Second step of the online subtitle chain. It takes the first search hit, stores its id as the
 * controller's subtitleIndex and requests that hit's subtitle list, which SubtitleListCallback
 * then handles.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class SubtitleSearchCallback extends AsyncLoadTask<List<VidOnMeMode.OnlineSubtitle>> {
    /**
     * The controller passes its subLang as query and its seasonIndex as search. All four values go
     * to fetchSubtitleList unchanged.
     */
    SubtitleSearchCallback(VideoPlayController controller, String title, int mediaId, String query, String search) {
        this.owner = controller;
        this.fileName = title;
        this.fileIndex = mediaId;
        this.subtitleName = query;
        this.subtitleLanguage = search;
        // Always null here; it is passed as the last argument of fetchSubtitleList.
        this.subtitleExtra = null;
    }

    final VideoPlayController owner;

    @Override
    public final void run() {
        if (result != null && result.size() > 0) {
            VidOnMeMode.OnlineSubtitle subtitle0 = (VidOnMeMode.OnlineSubtitle) result.get(0);
            owner.subtitleIndex = subtitle0.id;
            owner.subtitleLoader.fetchSubtitleList(owner.onlineSubtitleCallback, fileName, fileIndex, owner.subtitleIndex, subtitleName, subtitleLanguage, subtitleExtra);
        } else {
            // With no hits the chain ends here, so the loading flag is cleared now rather than in
            // SubtitleListCallback.
            owner.subtitleLoading = false;
        }
    }

    final String fileName;
    final int fileIndex;
    final String subtitleName;
    final String subtitleLanguage;
    final String subtitleExtra;
}
