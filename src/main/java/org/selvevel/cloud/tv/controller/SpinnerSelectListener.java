package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

/**
 * Moves the history highlight with the grid's selection while the grid has focus. Without focus,
 * or when nothing is selected, the last highlight is cleared and forgotten.
 */
final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final HistoryController owner;

    SpinnerSelectListener(HistoryController controller) {
        this.owner = controller;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.hasFocus()) {
            if (owner.selectedView2 != null) {
                owner.clearSelection();
            }
            owner.highlightSelection(view);
        } else if (owner.selectedView2 != null) {
            owner.clearSelection();
            owner.selectedView2 = null;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        if (owner.selectedView2 != null) {
            owner.clearSelection();
            owner.selectedView2 = null;
        }
    }
}
