/*
 * Moves a grid's selection back one position, so a first-column item goes to the previous row's
 * end.
 */
package org.selvevel.cloud.tv.ui.view;

import android.widget.GridView;

final class SelectPreviousRunnable implements Runnable {
    final GridView gridView;

    SelectPreviousRunnable(GridView gridViewC) {
        gridView = gridViewC;
    }

    @Override
    public final void run() {
        gridView.setSelection(gridView.getSelectedItemPosition() - 1);
    }
}
