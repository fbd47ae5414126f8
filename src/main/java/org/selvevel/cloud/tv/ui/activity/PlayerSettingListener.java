/*
 * Handles a selection in the player's detail settings wheel. It dispatches on the function type
 * that PlayerMenuListener stored, and treats the selected index i as the choice within that list.
 * By type, it sends action 12, seeks a chapter, switches the audio stream, acts on a subtitle
 * choice, changes the play speed, sets the display mode or switches quality. Several branches then
 * notify the playback reporter or close both menus.
 */
package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import renterix.me.vms.lib.util.AppLogger;

final class PlayerSettingListener implements WheelSelectListener {
    final VideoPlayerActivity activity;

    PlayerSettingListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i) {
        switch (activity.settingDetailController.getFunctionType()) {
            // Types 0 and 1 ignore i and only send action 12 to the video view, with 0.0 or 1.0 as
            // the first float.
            case 0:
                if (activity.videoView != null) {
                    activity.videoView.setAction(12, 0.0f, 0.0f);
                    return;
                }
                return;
            case 1:
                if (activity.videoView != null) {
                    activity.videoView.setAction(12, 1.0f, 0.0f);
                    return;
                }
                return;
            case 2:
                // Chapters are 1-based, so index 0 selects chapter 1.
                activity.seekChapter(i + 1);
                activity.settingDetailController.setCheckedPosition(i);
                if (activity.playbackReporter != null) {
                    // After a chapter seek, the detail menu stays open with the chosen chapter
                    // checked.
                    activity.playbackReporter.onAspectModeChanged();
                    return;
                }
                return;
            case 3:
                // i is passed straight through as the audio stream index, and the menu stays open.
                activity.setAudioStream(i);
                if (activity.playbackReporter != null) {
                    activity.playbackReporter.onProgressChanged();
                    return;
                }
                return;
            case 4:
                // The subtitle list has fixed entries. Index 0 opens online subtitles, 1 shows the
                // popup subtitle view, 2 opens a subtitle file and 3 hides subtitles. Any other
                // index, such as 4, is passed unchanged to setSubtitleIndex.
                if (i == 2) {
                    activity.openSubtitleFile();
                    return;
                } else if (i == 0) {
                    activity.openOnlineSubtitle();
                    return;
                } else if (i == 1) {
                    // The popup gets the activity's viewListener, and both menus close as it
                    // opens.
                    activity.playbackController.showPopupSubtitleView(activity.viewListener);
                    activity.settingDetailController.hideController();
                    activity.settingController.hideController();
                    return;
                } else if (i == 3) {
                    // Index 3 hides the subtitles and reports the subtitle change with true.
                    activity.hideSubtitle();
                    if (activity.playbackReporter != null) {
                        activity.playbackReporter.onSubtitleChanged(true);
                        return;
                    }
                    return;
                } else {
                    activity.setSubtitleIndex(i);
                    if (activity.playbackReporter != null) {
                        activity.playbackReporter.onSubtitleChanged(false);
                        return;
                    }
                    return;
                }
            case 5:
                // The current speed is read first, so changePlaySpeed gets both the new choice and the
                // old speed.
                float playSpeed = activity.videoView.getPlaySpeed();
                AppLogger.debug(VideoPlayerActivity.TAG + "mediaSettingDetailListener speed----" + playSpeed);
                activity.changePlaySpeed(i, playSpeed);
                // Only index 0 closes both menus after a speed change; any other index leaves the
                // list open.
                if (i == 0) {
                    activity.settingDetailController.hideController();
                    activity.settingController.hideController();
                    return;
                }
                return;
            case 6:
                // The display mode choice closes both menus at once, like the quality choice
                // below.
                activity.setDisplayMode(i);
                activity.settingDetailController.hideController();
                activity.settingController.hideController();
                return;
            case 8:
                activity.settingDetailController.setCheckedPosition(i);
                activity.settingDetailController.hideController();
                activity.settingController.hideController();
                // The quality mode is set after the menus close, and changeQuality then reloads
                // with the newly selected quality.
                activity.playbackController.setQualityMode(i);
                String selectedTrack = activity.playbackController.getQuality();
                activity.changeQuality(selectedTrack, activity.playbackController.getBitrate());
                return;
            // Type 9 only moves the check mark and changes no player setting.
            case 9:
                activity.settingDetailController.setCheckedPosition(i);
                return;
            default:
                return;
        }
    }
}
