/*
 * Reloads the home screen's libraries, recent videos and user info when message 1 arrives and the
 * controller is still reachable and visible. The controller is held through a WeakReference, so
 * this handler does not keep it alive.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakHandler extends Handler {

	private final WeakReference<HomeActivityController> controllerRef;

	public WeakHandler(HomeActivityController controller) {

		controllerRef = new WeakReference<HomeActivityController>(controller);
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		HomeActivityController controller = controllerRef.get();
		if (controller != null) {
			if (msg.what == 1 && controller.visible) {
				controller.loadMediaLibraries();
				controller.loadRecentlyAdded();
				controller.updateUserInfo();
			}
		}
	}
}
