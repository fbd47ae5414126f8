package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.ui.view.SubtitleSettingListener;

/**
 * Routes each subtitle setting callback to a player method: size to setSubtitleSize, bottom to
 * setSubtitleBottom, color to setSubtitleStyle, delay to setSubtitleDelay, style to
 * setSubtitleColor (the setting popup hands a style to onColorChanged and a color to
 * onStyleChanged). After each change reportSubtitleSettings runs.
 */
final class PlayerSettingsListener implements SubtitleSettingListener {
    final VideoPlayerActivity activity;

    PlayerSettingsListener( VideoPlayerActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged( int size ) {
        this.activity.setSubtitleSize(size);
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onBottomChanged( int bottom ) {
        this.activity.setSubtitleBottom( bottom );
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onColorChanged(String color) {
        this.activity.setSubtitleStyle( color );
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onDelayChanged( float delay )
    {
        this.activity.setSubtitleDelay(delay);
        this.activity.reportSubtitleSettings();
    }

    @Override
    public final void onStyleChanged( String style )
    {
        this.activity.setSubtitleColor( style );
        this.activity.reportSubtitleSettings();
    }
}
