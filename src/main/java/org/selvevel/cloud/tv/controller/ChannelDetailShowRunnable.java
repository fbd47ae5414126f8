/*
 * Runnable that refreshes the detail menu, opens its drawer from the start edge, and shows the
 * background view with the global background drawable.
 */
package org.selvevel.cloud.tv.controller;

import android.view.Gravity;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class ChannelDetailShowRunnable implements Runnable {

	final ChannelDetailMenuController controller;

	ChannelDetailShowRunnable(ChannelDetailMenuController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.refreshMenu();
		controller.drawerLayout.openDrawer(Gravity.START);
		controller.backgroundView.setBackgroundResource(R.drawable.bg_global);
		controller.backgroundView.setVisibility(View.VISIBLE);
	}

}
