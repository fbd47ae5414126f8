/*
 * Moves the highlight as the selection changes. While the grid has focus, the previous highlight
 * is cleared and the new view is highlighted. Without focus, or when nothing is selected, the
 * highlight is only removed. It is skipped under the same container check as GridFocusListener.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class GridItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GridBaseController grid;
    GridItemSelectedListener(GridBaseController gridBaseController) {
        grid = gridBaseController;
    }
    public final void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {
        if (grid.gridContainer == null || grid.gridContainer.getDescendantFocusability() != 393216) {
            if (parent.hasFocus()) {
                // selectedView is not set to null here because highlightSelection replaces it,
                // unless the new view is null or has no holder tag.
                if (grid.selectedView != null) {
                    grid.clearSelection();
                }

                grid.highlightSelection(view);
            } else if (grid.selectedView != null) {
                grid.clearSelection();
                grid.selectedView = null;
            }
        }
    }

    public final void onNothingSelected(AdapterView<?> arg0) {
        if (grid.selectedView != null) {
            grid.clearSelection();
            grid.selectedView = null;
        }
    }
}
