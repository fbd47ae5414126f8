/*
 * Applies one login state code on the UI thread. Code 0 shows the signing-in progress dialog, 1
 * records the current user's name and reports success, and 4 reports failure. Codes 2, 3, 5, 6 and
 * 8 replace the dialog with a matching error message, and any other code, such as 7, does nothing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.JNIRenterixUtils.UserInfo;

import renterix.me.vms.lib.util.ServerManager;

final class LoginStateTask implements Runnable {

	final LoginAwareController controller;
	final int action;

	LoginStateTask(LoginAwareController controller, int action) {
		this.controller = controller;
		this.action = action;
	}

	public void run() {
		switch (action) {
		case 0:
			controller.showLoadingMessage(R.string.login_progress_signing_in);
			// The dismiss listener lets LoginAwareController.onDismiss cancel the login when the
			// dialog is closed during state 0.
			if (controller.loadingDialog != null)
				controller.loadingDialog.setOnDismissListener(controller);
			break;
		case 1:
			controller.dismissLoadingDialog();
			UserInfo currentUser = JNIRenterixUtils.getCurrentUserInfo();
			// When no user info is available, the stored user name is set to null.
			String account = currentUser!=null?currentUser.username:null;
			ServerManager.getInstance().setUserName(account);
			controller.onLoginSucceeded();
			break;
		case 2:

			controller.dismissLoadingDialog();
			controller.showMessage(R.string.password_verify_error);
			break;
		case 3:

			controller.dismissLoadingDialog();
			controller.showMessage(R.string.saved_account_pass_wrong);
			break;
		case 4:
			controller.dismissLoadingDialog();
			controller.onLoginFailed();
			break;
		case 5:

			controller.dismissLoadingDialog();
			controller.showMessage(R.string.server_read_error);
			break;
		case 6:

			controller.dismissLoadingDialog();
			controller.showMessage(R.string.server_write_error);
			break;

		case 8:

			controller.dismissLoadingDialog();
			controller.showMessage(R.string.server_state_error);
			break;
		}
	}
}
