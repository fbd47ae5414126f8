/*
 * Forwards a pick from the external subtitle popup to VideoPlayController.downloadSubtitle, whose
 * result reaches SubtitleDownloadCallback.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.OnSubtitleSelectedListener;

final class SubtitleSelectListener implements OnSubtitleSelectedListener {
    SubtitleSelectListener(VideoPlayController controller) {
        this.owner = controller;
    }

    final VideoPlayController owner;

    @Override
    public final void onSubtitleSelected(String name, String language, String downloadLink, String
            subLanguageID, String indexOfFiles) {
        // Arguments pass through in the same order. The controller adds its source path, source
        // type and subtitleIndex.
        owner.downloadSubtitle(name, language, downloadLink, subLanguageID, indexOfFiles);
    }
}
