/*
 * Tab strip of user tiles built from a list of user records, one UserInfoImageView per entry, in
 * list order. Clicks go to the base class's onTabClicked. Focus changes update a tile's selected
 * state and look before the base handler runs.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.selvevel.usercenter.JNIRenterixUtils;

public class UserListPageView extends HorizontalScrollTabPagerViewBase implements View.OnClickListener {

    public static final String TAG = null;

    public UserListPageView(Context context) {
        super(context);
    }

    public UserListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserListPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View v) {
        onTabClicked(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast requires every view registering this listener to be a UserInfoImageView, as
        // populateUsers ensures.
        v.setSelected(hasFocus);
        ((UserInfoImageView) v).updateFocusState();
        super.onFocusChange(v, hasFocus);
    }

    /**
     * These fields are overwritten for each entry, so after populateUsers they hold the last
     * user's values.
     */
    public String username;
    private String email;
    private String portrait;
    public int countryCode;

    public final void populateUsers(List<JNIRenterixUtils.UserInfo> userInfos) {
        // A null or empty list returns early and keeps the tiles already shown.
        if (userInfos == null || userInfos.size() == 0) {
            return;
        }
        tabContainer.removeAllViews();
        for (int i = 0; i < userInfos.size(); i++) {
            UserInfoImageView userInfoImageView = new UserInfoImageView(getContext());
            username = userInfos.get(i).username;
            email = userInfos.get(i).email;
            portrait = userInfos.get(i).portrait;
            countryCode = userInfos.get(i).countrycode;
            Log.i("UserListPageView", "name = " + username + ",status =" + userInfos.get(i).isOnline);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            if (i > 0) {
                // Tiles after the first sit 42 pixels apart. The first tile gets no margin and
                // asks for focus.
                params.setMargins(42, 0, 0, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
                userInfoImageView.requestFocus();
            }
            userInfoImageView.setUserName(username);
            userInfoImageView.setUserEmail(email);
            userInfoImageView.setUserImage(portrait);
            // The tag holds the entry's list index.
            userInfoImageView.setTag(i);
            userInfoImageView.setOnFocusChangeListener(this);
            userInfoImageView.setOnClickListener(this);
            // Sets each tile's starting look from its current focus before the tile is added.
            userInfoImageView.updateFocusState();
            tabContainer.addView(userInfoImageView, params);
        }
    }
}
