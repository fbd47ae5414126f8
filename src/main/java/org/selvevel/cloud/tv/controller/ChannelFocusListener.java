/*
 * Keeps ChannelListController's grid highlight in step with grid focus. Gaining focus highlights
 * the selected cell; losing focus clears the highlight and forgets focusedView.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.FrameLayout;

final class ChannelFocusListener implements View.OnFocusChangeListener {
	final ChannelListController owner;

	ChannelFocusListener(ChannelListController controller) {
		owner = controller;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		// While the container blocks descendant focus, highlight state is left untouched.
		if(owner.gridContainer.getDescendantFocusability() != FrameLayout.FOCUS_BLOCK_DESCENDANTS){
			if (hasFocus) {
				View selectedView = owner.channelGrid.getSelectedView();
				if (selectedView != null) {
					owner.applyFocusHighlight(selectedView);
				} else if (owner.focusedView != null) {
					owner.clearFocusHighlight();
					owner.focusedView = null;
				}
			} else if (owner.focusedView != null) {
				owner.clearFocusHighlight();
				owner.focusedView = null;
			}	
		}		
	}
}
