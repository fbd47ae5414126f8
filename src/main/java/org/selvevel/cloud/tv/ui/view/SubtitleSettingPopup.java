/*
 * Popup holding five SubtitleSettingItemView rows, inflated from one layout, for size, style,
 * color, bottom offset and delay. setAll loads all values and shows each row with its index, while
 * the single setters update one row each. setOnSettingChangedListener hands one listener to all
 * five rows. clearListeners detaches that listener and drops the row references, so it must be the
 * last call made on the popup: every other method throws NullPointerException afterwards.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.AppLogger;

public final class SubtitleSettingPopup extends PopupWindow {

    private SubtitleSettingItemView sizeItem;
    private SubtitleSettingItemView styleItem;
    private SubtitleSettingItemView colorItem;
    private SubtitleSettingItemView bottomItem;
    private SubtitleSettingItemView delayItem;

    public SubtitleSettingPopup(Context context) {
        // With no parent given, the inflated view gets no layout params from a parent, and the
        // popup's own wrap-content size applies.
        View menuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_subtitle_setting, null);
        // A background combined with outside touchability and focusability lets a tap outside or
        // the back key dismiss the popup, and lets the rows take key focus.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(menuView);

        sizeItem = (SubtitleSettingItemView) menuView.findViewById(R.id.size_setting);
        styleItem = (SubtitleSettingItemView) menuView.findViewById(R.id.style_setting);
        colorItem = (SubtitleSettingItemView) menuView.findViewById(R.id.color_setting);
        bottomItem = (SubtitleSettingItemView) menuView.findViewById(R.id.bottom_setting);
        delayItem = (SubtitleSettingItemView) menuView.findViewById(R.id.delay_setting);
    }

    /**
     * All values are stored in the rows before any row is shown, and each row gets a fixed index,
     * from 0 for size to 4 for delay.
     */
    public final void setAll(String color, String style, int size, int buttom, float delay) {
        AppLogger.debug("initDatacolor" + color +
                "font" + style +
                "size" + size +
                "buttom" + buttom +
                "delay" + delay);
        sizeItem.setSize(size);
        styleItem.setStyle(style);
        colorItem.setColor(color);
        bottomItem.setButtom(buttom);
        delayItem.setDelay(delay);
        sizeItem.showItem(0);
        styleItem.showItem(1);
        colorItem.showItem(2);
        bottomItem.showItem(3);
        delayItem.showItem(4);
    }

    public final void setColor(String color) {
        colorItem.setColor(color);
    }

    public final void setSize(int size) {
        sizeItem.setSize(size);
    }

    public final void setStyle(String style) {
        styleItem.setStyle(style);
    }

    public final void setDelay(float delay) {
        delayItem.setDelay(delay);
    }

    public final void setBottom(int bottom) {
        bottomItem.setButtom(bottom);
    }

    /**
     * Passing null here detaches the listeners as clearListeners does, but keeps the rows usable.
     */
    public final void setOnSettingChangedListener(SubtitleSettingListener listener) {
        sizeItem.setOnSubtitleSettingChangedListener(listener);
        styleItem.setOnSubtitleSettingChangedListener(listener);
        colorItem.setOnSubtitleSettingChangedListener(listener);
        bottomItem.setOnSubtitleSettingChangedListener(listener);
        delayItem.setOnSubtitleSettingChangedListener(listener);
    }

    public final void clearListeners() {
        sizeItem.setOnSubtitleSettingChangedListener(null);
        styleItem.setOnSubtitleSettingChangedListener(null);
        colorItem.setOnSubtitleSettingChangedListener(null);
        bottomItem.setOnSubtitleSettingChangedListener(null);
        delayItem.setOnSubtitleSettingChangedListener(null);

        sizeItem = null;
        styleItem = null;
        colorItem = null;
        bottomItem = null;
        delayItem = null;
        bottomItem = null;
    }
}
