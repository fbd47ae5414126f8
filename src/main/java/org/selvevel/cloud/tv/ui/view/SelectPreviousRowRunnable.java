/*
 * Moves a grid's selection up one row by subtracting the column count, e.g. 9 with 4 columns
 * becomes 5.
 */
package org.selvevel.cloud.tv.ui.view;

import android.widget.GridView;

final class SelectPreviousRowRunnable implements Runnable {
    final GridView gridView;

    SelectPreviousRowRunnable(GridView gridViewC) {
        gridView = gridViewC;
    }

    @Override
    public final void run() {
        gridView.setSelection(
                gridView.getSelectedItemPosition() -
                        gridView.getNumColumns()
        );
    }
}
