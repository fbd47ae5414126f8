/*
 * Dialog action that works only while a connection attempt is running: it dismisses the dialog,
 * detaches and cancels the current connector, and creates a new server-info callback bound to the
 * fragment. The progress dialog is then dismissed only if it exists and the activity is not
 * finishing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.ActionCallback;
import renterix.me.vms.lib.command.VmsRequests;

final class ReconnectDialogCallback implements ActionCallback {

	final ServerAddressFragment controller;

	ReconnectDialogCallback(ServerAddressFragment controller) {
		this.controller = controller;
	}

	@Override
	public void onAction() {
		if (controller.connecting) {
			controller.dismissDialog();
			if (VmsRequests.currentConnector != null) {
				VmsRequests.currentConnector.setListener(null);
				VmsRequests.currentConnector.cancel();
				VmsRequests.currentConnector = null;
			}
			controller.serverConnector = VmsRequests.createServerInfoCallback(
					controller.activity.getApplicationContext(),
					controller);
			controller.serverConnector.setListener(controller);
		}
		if (controller.progressDialog != null && controller.activity != null
				&& !controller.activity.isFinishing())
			controller.progressDialog.dismiss();
	}

}
