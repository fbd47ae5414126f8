/*
 * Base for controllers that react to login progress. registerObservers attaches the controller to
 * app events and to the login subject, and unregisterObservers detaches both. Each login subject
 * update records its action code in loginState and posts a LoginStateTask to the UI thread. That
 * task calls onLoginSucceeded or onLoginFailed, which subclasses implement.
 */
package org.selvevel.cloud.tv.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.usercenter.LoginService;
import org.selvevel.usercenter.LoginSubjectImpl;
import org.selvevel.usercenter.Observer;

public abstract class LoginAwareController extends AbstractController implements DialogInterface.OnDismissListener, EventListener, Observer {

    protected int loginState;

    public LoginAwareController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    public void registerObservers() {
        VMTVApp.getInstance().registerListener(this);
        LoginSubjectImpl.getInstance().rigisterObserver(this);
    }

    public void unregisterObservers() {
        VMTVApp.getInstance().unregisterListener(this);
        LoginSubjectImpl.getInstance().removeObserver(this);
    }

    @Override
    public void update(int action) {
        // Stored here rather than in the task, so loginState changes on the calling thread while
        // the dialog and callback work runs later on the UI thread.
        loginState = action;
        activity.runOnUiThread(new LoginStateTask(this, action));
    }

    @Override
    public void onEvent(Event event) {
        // do nothing
    }

    protected void logout() {
        Intent intent = new Intent(activity, LoginService.class);
        intent.setAction("action_cancel");
        activity.startService(intent);
    }

    protected abstract void onLoginSucceeded();

    protected abstract void onLoginFailed();

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing the dialog while the login is still starting cancels it.
        if (loginState == 0) {
            logout();
        }
    }
}
