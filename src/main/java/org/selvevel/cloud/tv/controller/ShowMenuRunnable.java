package org.selvevel.cloud.tv.controller;

import android.view.Gravity;
import android.view.View;

import org.selvevel.cloud.tv.R;

/**
 * Opens the play-history menu drawer and shows the dimmed background behind it; hide() undoes
 * both.
 */
final class ShowMenuRunnable implements Runnable {
	final PlayHistoryMenuController controller;

	ShowMenuRunnable(PlayHistoryMenuController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.drawerLayout.openDrawer(Gravity.START);
		controller.backgroundView.setBackgroundResource(R.drawable.bg_global);
		controller.backgroundView.setVisibility(View.VISIBLE);
	}
}
