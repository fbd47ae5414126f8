/*
 * Keeps the grid's highlight in step with focus. Gaining focus highlights the grid's selected
 * view, or clears the old highlight if nothing is selected, and losing focus clears it. It does
 * nothing while the container's descendant focusability equals 393216.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class GridFocusListener implements View.OnFocusChangeListener {
    final GridBaseController grid;
    GridFocusListener(GridBaseController gridBaseController) {
        grid = gridBaseController;
    }
    public final void onFocusChange(View arg0, boolean hasFocus) {
        if (grid.gridContainer == null || grid.gridContainer.getDescendantFocusability() != 393216) {

            if (hasFocus) {
                View focused = grid.gridView.getSelectedView();
                if (focused != null) {
                    grid.highlightSelection(focused);
                } else if (grid.selectedView != null) {
                    grid.clearSelection();
                    grid.selectedView = null;
                }
            } else if (grid.selectedView != null) {
                grid.clearSelection();
                grid.selectedView = null;
            }
        }
    }
}
