/*
 * Keeps the settings grid's zoom highlight in step with whether the grid holds focus.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;

final class SettingFocusListener implements View.OnFocusChangeListener{
	
	final SettingFragment owner;
	SettingFocusListener(SettingFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus highlights the selected child, if there is one. With no selected child, or
		// on losing focus, any highlight is cleared and forgotten.
		if (hasFocus) {
			View view = owner.gridView.getSelectedView();
			if (view != null) {
				owner.focusView(view);
			} else {
				if (owner.focusedView != null) {
					owner.clearFocus();
					owner.focusedView = null;
				}
			}		
		} else	{
			if (owner.focusedView != null) {
				owner.clearFocus();
				owner.focusedView = null;
			}
		}		
	}
}
