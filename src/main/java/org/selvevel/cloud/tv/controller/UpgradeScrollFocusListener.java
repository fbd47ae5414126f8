/*
 * Darkens the upgrade notes scroll view's background while it has focus and clears it when focus
 * leaves.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import org.selvevel.cloud.tv.R;

final class UpgradeScrollFocusListener implements
		View.OnFocusChangeListener {

	final ServerUpgradeFragment owner;


	UpgradeScrollFocusListener(ServerUpgradeFragment param1) {
		this.owner = param1;
	}

	@Override
	public final void onFocusChange(View param1, boolean param2) {
		this.owner.scrollView.setBackgroundResource(param2 ?
				R.color.c_2b2b2b :
				android.R.color.transparent);
	}
}
