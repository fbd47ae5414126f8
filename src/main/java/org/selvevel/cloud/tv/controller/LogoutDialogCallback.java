/*
 * Handles the logout confirmation dialog. On confirm it clears the stored user name and asks
 * LoginService to log out through an action_logout start intent. It then opens the login fragment
 * in the controller's mode and finishes the current activity. Dismissing the dialog does nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import org.selvevel.cloud.tv.ui.dialog.PopupCallback;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.usercenter.LoginService;

import renterix.me.vms.lib.util.ServerManager;

final class LogoutDialogCallback implements PopupCallback {
    final UserCenterController owner;

    LogoutDialogCallback(UserCenterController userCenterController) {
        owner = userCenterController;
    }

    @Override
    public final void onConfirm() {
        ServerManager.getInstance().setUserName((String) null);
        Intent intent2 = new Intent(owner.activity, LoginService.class);
        intent2.setAction("action_logout");
        owner.activity.startService(intent2);
        Intent intent3 = new Intent();
        intent3.setClass(owner.activity, FragmentManagerActivity.class);
        intent3.putExtra("fragment_name", LoginFragment.class.getName());
        // Passing the mode lets the login screen open in the same mode the user center was in.
        intent3.putExtra("type.extra", owner.mode);
        owner.activity.startActivity(intent3);
        owner.activity.finish();
    }

    @Override
    public final void onDismiss() {
    }
}
