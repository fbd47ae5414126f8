/*
 * Handles the account screen's buttons. The login button opens FragmentManagerActivity with a
 * login page when no current user info is returned, or with the user center page otherwise, and
 * then finishes the current activity. bindView must run before any click arrives, since it wires
 * both buttons to this listener. It also hides the register button, whose click would open the
 * server help page.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.cloud.tv.ui.fragment.UserCenterFragment;
import org.selvevel.usercenter.JNIRenterixUtils;

public final class AccountController extends AbstractController implements View.OnClickListener {
    public AccountController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    private Button registerButton;
    private Button loginButton;
    @Override
    public void onRequestError(Exception e, String method) {
    }

    public void bindView(View view) {
        loginButton = (Button)view.findViewById(R.id.login_button);
        registerButton = (Button)view.findViewById(R.id.register_button);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // The register button still gets this listener, but stays hidden unless other code makes
        // it visible again.
        registerButton.setVisibility(View.GONE);
    }

    public static void onStart() {
    }

    public static void onStop() {

    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        if (v.getId() == R.id.login_button) {
            JNIRenterixUtils.UserInfo info = JNIRenterixUtils.getCurrentUserInfo();

            if (info == null) {
                i.setClass(activity, FragmentManagerActivity.class);
                i.putExtra("fragment_name", LoginFragment.class.getName());
                i.putExtra("type.extra", 0);
            } else {
                // A fresh intent replaces the empty one. Both branches target the same activity,
                // so the fragment_name extra alone decides which page it shows.
                i = new Intent(activity, FragmentManagerActivity.class);
                i.putExtra("fragment_name", UserCenterFragment.class.getName());
                i.putExtra("type.extra", 0);
                i.putExtra("show.loading", true);
            }
            activity.startActivity(i);
            // Finishing removes this screen, so leaving the opened page does not come back here.
            activity.finish();
        } else if (v.getId() == R.id.register_button) {
            openServerHelpPage();

        }
    }
}
