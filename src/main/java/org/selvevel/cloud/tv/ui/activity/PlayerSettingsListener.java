package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.ui.view.SubtitleSettingListener;

/**
 * Routes each subtitle setting callback to a player method: size to audio track, bottom to video
 * quality, color to title, delay to volume, style to a toast. After each change reportSubtitleSettings
 * runs.
 */
final class PlayerSettingsListener implements SubtitleSettingListener {
    final VideoPlayerActivity activity;

    PlayerSettingsListener( VideoPlayerActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged( int size ) {
        this.activity.setAudioTrack(size);
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onBottomChanged( int bottom ) {
        this.activity.setVideoQuality( bottom );
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onColorChanged(String color) {
        this.activity.setTitle( color );
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onDelayChanged( float delay )
    {
        this.activity.setVolume(delay);
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onStyleChanged( String style )
    {
        this.activity.showToast( style );
        this.activity.reportSubtitleSettings();
    }
}
