/*
 * Handles a selection in the player's main settings wheel by dispatching on the menu position that
 * the setting controller reports. Positions 0 and 1 send action 12 to the video view and close the
 * menu. Positions 2 to 6 and 8 open the detail controller with a list and record the position as
 * its function type. Position 10 closes the menu and shows the OSD.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;

final class PlayerMenuListener implements WheelSelectListener {
    final VideoPlayerActivity activity;

    PlayerMenuListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i) {
        // This value goes to showAudioOptions. It stays true unless the video is playing at speed
        // 1.0f, so a video playing at 2.0f still passes true.
        boolean paused = true;
        if (activity.settingController != null) {
            activity.settingController.updateVisibility();
        }
        // The position comes from the controller after updateVisibility, so the argument i is not
        // used.
        int position = activity.settingController.setupWindow();
        // The detail controller learns the parent position before any branch runs, including
        // positions that only close the menu or do nothing.
        activity.settingDetailController.setParentSelectString(position);
        switch (position) {
            // Positions 0 and 1 differ only in the first float sent with action 12, 1.0 versus
            // 0.0. Both then hide the menu, and nothing happens without a video view.
            case 0:
                if (activity.videoView != null) {
                    activity.videoView.setAction(12, 1.0f, 0.0f);
                    activity.settingController.setShow(false);
                    activity.settingController.hideController();
                    return;
                }
                return;
            case 1:
                if (activity.videoView != null) {
                    activity.videoView.setAction(12, 0.0f, 0.0f);
                    activity.settingController.setShow(false);
                    activity.settingController.hideController();
                    return;
                }
                return;
            case 2:
                if (activity.settingDetailController != null) {
                    // Positions 2 to 6 and 8 unselect the main menu and fill the detail list. They
                    // store the position as the function type so PlayerSettingListener can
                    // dispatch on it.
                    activity.settingController.setWheelViewSelect(false);
                    activity.settingDetailController.showChapterList();
                    activity.settingDetailController.setFunctionType(position);
                    // Every detail list in this switch is shown with the same argument, 5.
                    activity.settingDetailController.showController(5);
                    activity.settingDetailController.setIsSubtitle(false);
                    return;
                }
                return;
            case 3:
                if (activity.settingDetailController != null) {
                    activity.settingController.setWheelViewSelect(false);
                    activity.settingDetailController.showAudioList();
                    activity.settingDetailController.setFunctionType(position);
                    activity.settingDetailController.showController(5);
                    activity.settingDetailController.setIsSubtitle(false);
                    return;
                }
                return;
            case 4:
                if (activity.settingDetailController != null) {
                    // Subtitle data is loaded before the list is shown. This is the only branch
                    // that marks the detail list as a subtitle list.
                    activity.settingDetailController.initSubtitleData();
                    activity.settingController.setWheelViewSelect(false);
                    activity.settingDetailController.showSubtitleList();
                    activity.settingDetailController.setFunctionType(position);
                    activity.settingDetailController.showController(5);
                    activity.settingDetailController.setIsSubtitle(true);
                    return;
                }
                return;
            case 5:
                if (activity.settingDetailController != null) {
                    activity.settingController.setWheelViewSelect(false);
                    // The check reads both the playing state and the speed, so a paused video at
                    // speed 1.0f still passes true.
                    if (activity.videoView.isPlaying() && activity.videoView.getPlaySpeed() == 1.0f) {
                        paused = false;
                    }
                    activity.settingDetailController.showAudioOptions(paused, 0);
                    activity.settingDetailController.setFunctionType(position);
                    activity.settingDetailController.showController(5);
                    activity.settingDetailController.setIsSubtitle(false);
                    return;
                }
                return;
            case 6:
                if (activity.settingDetailController != null) {
                    activity.settingController.setWheelViewSelect(false);
                    activity.settingDetailController.showDisplayModeList();
                    activity.settingDetailController.setFunctionType(position);
                    activity.settingDetailController.showController(5);
                    activity.settingDetailController.setIsSubtitle(false);
                    return;
                }
                return;
            case 8:
                if (activity.settingDetailController != null) {
                    activity.settingController.setWheelViewSelect(false);
                    // The quality list is built from the playback controller's options, quality
                    // and bitrates.
                    List<String> state = activity.playbackController.getQualityOptions();
                    String selectedTrack = activity.playbackController.getQuality();
                    String audioTrack = activity.playbackController.getBitrateValue();
                    String movieInfo = activity.playbackController.getBitrate();
                    // The arguments go in order: options, selected quality, bitrate value, then
                    // bitrate.
                    activity.settingDetailController.showQualityList(state, selectedTrack, audioTrack, movieInfo);
                    activity.settingDetailController.setFunctionType(position);
                    activity.settingDetailController.showController(5);
                    activity.settingDetailController.setIsSubtitle(false);
                    return;
                }
                return;
            // The detail controller is only checked as a guard here. The branch closes the main
            // menu and passes 5000 to showOsd.
            case 10:
                if (activity.settingDetailController != null) {
                    activity.settingController.setShow(false);
                    activity.settingController.hideController();
                    activity.showOsd(5000);
                    return;
                }
                return;
            // Position 7, position 9 and any other value leave the menus unchanged.
            default:
                return;
        }
    }
}
