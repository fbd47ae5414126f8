/*
 * Keeps the enlarged item in step with grid focus. Gaining focus highlights the grid's selected
 * view. Losing focus, or gaining it with nothing selected, shrinks any previously highlighted view
 * and forgets it.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class HistoryFocusChangeListener implements View.OnFocusChangeListener {
	final HistoryController owner;

	HistoryFocusChangeListener(HistoryController controller) {
		this.owner = controller;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			View selectedView = owner.gridView.getSelectedView();
			if (selectedView != null) {
				owner.highlightSelection(selectedView);
			} else {
				if (owner.selectedView2 != null) {
					owner.clearSelection();
					owner.selectedView2 = null;
				}
			}
		} else if (owner.selectedView2 != null) {
			owner.clearSelection();
			owner.selectedView2 = null;
		}
	}
}
