/*
 * Receives the bind result for LoginService on behalf of a UserCenterController and writes the
 * bound flag and the service reference back into it. On connect it reads the service's user info
 * and login state. It then shows a loading indicator, starts an automatic login, or shows a timed
 * logging message, and always ends by redrawing the controller's views. Disconnect only clears the
 * bound flag and leaves the service reference set.
 */
package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.cloud.tv.R;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

import renterix.me.vms.lib.util.AppLogger;

final class LoginServiceConnection implements ServiceConnection {
    final UserCenterController owner;

    LoginServiceConnection(UserCenterController userCenterController) {
        owner = userCenterController;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        owner.bound = false;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName,
                                         IBinder iBinder) {
        owner.bound = true;
        LoginService.MyBinder myBinder = (LoginService.MyBinder) iBinder;
        // refreshViews and the upgrade click both check this reference for null, so it must be set
        // before the refresh below.
        owner.loginService = myBinder.getService();
        JNIRenterixUtils.UserInfo userInfo = owner.loginService.getUserInfo();
        int status = owner.loginService.getLogiState();
        if (userInfo != null) {
            if (!userInfo.isOnline) {
                // An offline user with login state 0 gets a loading indicator; any other state
                // starts autoLogin instead.
                if (status == 0) {
                    AppLogger.debug
                            ("AbstractControllershow loading");
                    // Mode 0 shows a text message, while other modes use the plain showLoading
                    // indicator.
                    if (owner.mode == 0) {
                        owner
                                .showLoadingMessage(R.string.logging_hint);
                    } else {
                        owner.showLoading();
                    }
                } else
                    owner.loginService
                            .autoLogin();
            } else if (owner.mode == 0
                    && owner.waitingForServer) {
                owner.showLoadingMessage(R.string.logging_hint);
                // The handler runs DelayedRefreshRunnable 2000 ms later, which dismisses the
                // message again.
                owner.handler.postDelayed(new DelayedRefreshRunnable(this), 2000);
            }
        }

        // This runs even when userInfo is null, so the views are refreshed on every connect.
        owner.refreshViews();
    }

}
