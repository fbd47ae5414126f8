/*
 * Runnable that opens the media controller's drawer from the start edge when run.
 */
package org.selvevel.cloud.tv.controller;

import android.view.Gravity;

final class DrawerOpenRunnable implements Runnable {

	final BaseMediaController controller;

	DrawerOpenRunnable(BaseMediaController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.drawerLayout.openDrawer(Gravity.START);
	}

}
