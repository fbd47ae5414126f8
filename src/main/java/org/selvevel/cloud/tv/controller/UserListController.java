/*
 * Runs the saved-user list screen. It loads the users kept by JNIRenterixUtils into a paged view,
 * and UserSelectListener records the picked index. When a password arrives through
 * onLetterSelected, it sends a login request to LoginService. A successful login sets result 2
 * with intent_key 0 and closes the screen, while a failure shows an error message. The back button
 * reopens the login fragment in this controller's mode, and a refresh.close.activity event also
 * closes the screen with result 2.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.cloud.tv.ui.view.UserListPageView;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

public final class UserListController extends LoginAwareController implements View.OnClickListener {
    /**
     * Index into the list from loadUsers; UserSelectListener writes it and onLetterSelected reads
     * it.
     */
    int selectedIndex;
    private Button backButton;
    private UserListPageView userListView;
    /**
     * 4 by default; it is passed as type.extra when going back to the login fragment.
     */
    private int mode = 4;

    public UserListController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void bindViews(View view) {

        backButton = (Button) view.findViewById(R.id.back_button);

        backButton.setOnClickListener(this);

        userListView = (UserListPageView) view
                .findViewById(R.id.userlist_pageview);

        // The same list goes to the view and to the listener, so a tab index picks the entry that
        // is shown; it is null when there are no saved users.
        List<JNIRenterixUtils.UserInfo> users = loadUsers();

        userListView.populateUsers(users);

        userListView.setOnTabChangedListener(new UserSelectListener(this, users));
    }

    @Override
    public final void onEvent(Event event) {
        super.onEvent(event);
        if ("refresh.close.activity".equals(event.getName())) {
            // Result code 2 is set here without extras, unlike a successful login, which adds
            // intent_key 0.
            activity.setResult(2);
            dismissMessage();
            activity.finish();
        }
    }

    /**
     * Returns null, not an empty list, when there are no users; otherwise it returns a new list in
     * array order.
     */
    private static List<JNIRenterixUtils.UserInfo> loadUsers() {
        JNIRenterixUtils.UserInfo[] infos = JNIRenterixUtils.getUserInfo();
        List<JNIRenterixUtils.UserInfo> users = null;
        if (infos == null || infos.length == 0) {
            return users;
        }
        users = new ArrayList<JNIRenterixUtils.UserInfo>();
        for (int i = 0; i < infos.length; i++) {
            users.add(infos[i]);
        }
        return users;
    }

    @Override
    public final void registerObservers() {
        super.registerObservers();
    }

    @Override
    public final void unregisterObservers() {
        super.unregisterObservers();
    }

    @Override
    public final void onRequestError(Exception e, String mesage) {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                Intent intent = new Intent(activity, FragmentManagerActivity.class);
                intent.putExtra("fragment_name", LoginFragment.class.getName());
                intent.putExtra("type.extra", mode);
                // The list activity stays open underneath the login screen.
                activity.startActivity(intent);
                break;
        }
    }

    public final void onLetterSelected(String password) {
        // The users are loaded again instead of reused, so selectedIndex must still point at the
        // same entry in the fresh list.
        List<JNIRenterixUtils.UserInfo> users = loadUsers();
        if (users != null) {
            Intent intent = new Intent(activity, LoginService.class);
            intent.setAction("action_login");
            JNIRenterixUtils.UserInfo userInfo = users.get(selectedIndex);
            String username = userInfo.username;
            // Country code 1 sends true as the china flag, and any other code sends false.
            boolean china = userInfo.countrycode == 1;
            intent.putExtra("username_data", username);
            intent.putExtra("china_data", china);
            intent.putExtra("passward_data", password);
            activity.startService(intent);
        }
    }

    @Override
    protected final void onLoginSucceeded() {
        Intent intent = new Intent();
        intent.putExtra("intent_key", 0);
        // intent_key 0 is attached only on this path, which separates a login from the close
        // event's plain result 2.
        activity.setResult(2, intent);
        dismissMessage();
        activity.finish();
    }

    @Override
    protected final void onLoginFailed() {
        showMessage(R.string.username_or_password_error);
    }
}
