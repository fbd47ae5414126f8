/*
 * Moves the grid highlight as the selection changes. While the grid has focus, the old cell is
 * cleared and the new one highlighted. Without focus, or with nothing selected, the highlight is
 * dropped.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;

final class ChannelSelectListener implements OnItemSelectedListener {
	final ChannelListController owner;

	ChannelSelectListener(ChannelListController controller) {
		owner = controller;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(owner.gridContainer.getDescendantFocusability() != FrameLayout.FOCUS_BLOCK_DESCENDANTS){
			// Selection can change without focus; in that case no cell stays highlighted.
			if (parent.hasFocus()) {
				if (owner.focusedView != null) {
					owner.clearFocusHighlight();
				}

				owner.applyFocusHighlight(view);
			} else if (owner.focusedView != null) {
				owner.clearFocusHighlight();
				owner.focusedView = null;
			}
		}
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		if (owner.focusedView != null) {
			owner.clearFocusHighlight();
			owner.focusedView = null;
		}

	}
}
