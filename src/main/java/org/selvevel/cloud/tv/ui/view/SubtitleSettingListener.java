/*
 * Callback for changes to subtitle size, style, color, bottom position and delay.
 */
package org.selvevel.cloud.tv.ui.view;

public interface SubtitleSettingListener {

    void onSizeChanged(int value);

    void onStyleChanged(String style);

    void onColorChanged(String color);

    void onBottomChanged(int bottom);

    void onDelayChanged(float delay);
}
