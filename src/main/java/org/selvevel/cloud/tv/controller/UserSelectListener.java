/*
 * Reacts when a user is picked in the user-list page view. It stores the index in the owning
 * controller. For an offline account it opens an EditTextFragment for the password, expecting a
 * result back; for an online account it closes the list screen directly.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.cloud.tv.ui.view.OnTabChangedListener;
import org.selvevel.usercenter.JNIRenterixUtils;

final class UserSelectListener implements OnTabChangedListener {
    final UserListController owner;
    /**
     * A raw list of JNIRenterixUtils.UserInfo, so each entry is cast when read.
     */
    final List users;

    UserSelectListener(UserListController userListController, List list) {
        owner = userListController;
        users = list;
    }

    @Override
    public final void onTabChanged(int index) {
        // Stored first so onLetterSelected logs in this entry once the password comes back.
        owner.selectedIndex = index;
        Intent intent = new Intent(owner.activity, FragmentManagerActivity.class);
        // Offline accounts need the password before they can be used
        if (!((JNIRenterixUtils.UserInfo) users.get(index)).isOnline) {
            intent.putExtra("fragment_name", EditTextFragment.class.getName());
            intent.putExtra("edit_text_return_text_type",
                    4);
            intent.putExtra("edit_text_title", owner.activity
                    .getResources().getString(
                            R.string.username_password));
            owner.activity.startActivityForResult(intent,
                    0);
        } else {
            // An online account needs no password, so the screen closes without starting a login.
            owner.dismissMessage();
            owner.activity.finish();
        }
    }
}
