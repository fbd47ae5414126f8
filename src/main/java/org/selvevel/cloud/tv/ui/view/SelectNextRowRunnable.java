/*
 * Moves a grid's selection down by one row.
 */
package org.selvevel.cloud.tv.ui.view;

import android.widget.GridView;

final class SelectNextRowRunnable implements Runnable {
    final GridView gridView;

    SelectNextRowRunnable(GridView gridViewC) {
        gridView = gridViewC;
    }

    @Override
    public final void run() {
        // The target is clamped to the last visible position, e.g. 3 + 4 columns = 7 becomes 6
        // when 6 is last.
        int i = Math.min(
                gridView.getSelectedItemPosition() + gridView.getNumColumns(),
                gridView.getLastVisiblePosition()
        );
        gridView.setSelection(i);
    }
}
