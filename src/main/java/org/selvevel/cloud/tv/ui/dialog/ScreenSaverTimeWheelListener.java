/*
 * On a wheel selection, saves the position and tells the change listener if one is set. It then
 * confirms and previews through the preview listener if one is set, and dismisses the dialog in
 * every case.
 */
package org.selvevel.cloud.tv.ui.dialog;

import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;

final class ScreenSaverTimeWheelListener implements WheelSelectListener {

    final ScreenSaverTimeDialog panel;

    ScreenSaverTimeWheelListener(ScreenSaverTimeDialog dialog) {
        panel = dialog;
    }

    @Override
    public final void onItemSelected(int position) {
        int time = position;
        if(panel.changeListener != null) {
            // Stores the wheel index itself, not the item's text.
            AppPrefs.setInt("scrren_savers_time", position);
            panel.changeListener.onChange(position);
        }
        if(panel.previewListener != null) {
            panel.previewListener.onConfirm(time);
            panel.previewListener.onPreview(time);
        }
        panel.dismiss();
    }

}
