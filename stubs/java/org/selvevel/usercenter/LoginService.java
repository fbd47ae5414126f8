package org.selvevel.usercenter;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the user-centre sign-in service, whose account server can't be had. Every sign-in
 * and top-up is refused: observers hear "signing in" (0) and then "failed" (4), and no user or
 * licence ever exists. Cancel and logout have nothing to undo.
 */
public class LoginService extends Service {
    public static final int STATE_SIGNING_IN = 0;
    public static final int STATE_FAILED = 4;

    private final MyBinder binder = new MyBinder();
    private int loginState = -1;

    public class MyBinder extends Binder {
        public LoginService getService() {
            return LoginService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("action_login".equals(action) || "action.topupbykey".equals(action)
                || "action.topupbycid".equals(action)) {
            refuse();
        } else if ("action_auto_login".equals(action)) {
            autoLogin();
        } else if ("action_cancel".equals(action) || "action_logout".equals(action)) {
            loginState = -1;
        }
        return START_NOT_STICKY;
    }

    public JNIRenterixUtils.UserInfo getUserInfo() {
        return JNIRenterixUtils.getCurrentUserInfo();
    }

    public JNIRenterixUtils.LicenseInfo getLicenseInfo() {
        return JNIRenterixUtils.getLicenseInfo();
    }

    public int getLogiState() {
        return loginState;
    }

    /**
     * Signs in the saved user; there never is one, so there is nothing to do.
     */
    public void autoLogin() {
        if (JNIRenterixUtils.getCurrentUserInfo() != null) {
            refuse();
        }
    }

    private void refuse() {
        report(STATE_SIGNING_IN);
        report(STATE_FAILED);
    }

    private void report(int state) {
        loginState = state;
        LoginSubjectImpl.getInstance().notifyObservers(state);
    }
}
