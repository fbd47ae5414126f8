/*
 * Moves the settings grid's zoom highlight as the selected item changes.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SettingItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final SettingFragment owner;

	SettingItemSelectedListener(SettingFragment fragment) {
		owner = fragment;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The highlight follows the selection only while the grid has focus; otherwise any
			// highlight is cleared and forgotten.
			if (parent.hasFocus()) {
				if (owner.focusedView != null) {
					// The old item is un-highlighted first, then focusView records the new one.
					owner.clearFocus();
				}			
				owner.focusView(view);
			} else {
				if (owner.focusedView != null) {
					owner.clearFocus();
					owner.focusedView = null;
				}
			}		
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		if (owner.focusedView != null) {
			owner.clearFocus();
			owner.focusedView = null;
		}
	}
}
