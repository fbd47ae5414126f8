/*
 * Drives the user-center screen. It binds to LoginService while observers are registered, fills
 * the account views from the service's user and license info, and routes button clicks to login,
 * card binding, a server guide or logout. The mode field shapes both layout and navigation: mode 0
 * hides the login and upgrade buttons, while other modes make the action button a back button that
 * asks to log out. LoginServiceConnection sets loginService and calls refreshViews once bound, so
 * bindViews must have run before the service connects.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Date;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.BindCardPasswordFragment;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.BitmapUtils;

public final class UserCenterController extends LoginAwareController implements View.OnClickListener {

    private Button actionButton;
    private Button loginButton;
    private Button upgradeButton;
    private LinearLayout licenseLayout;
    private TextView hintView;
    private TextView userNameView;
    private TextView expiryView;
    private ImageView avatarView;
    private ImageView badgeLeftView;
    private ImageView badgeRightView;
    private TextView freeTipView;
    private TextView buyTipView;
    private TextView emailView;
    private TextView bindCardTipView;
    /**
     * Stays null until LoginServiceConnection connects; it is not cleared on unbind.
     */
    LoginService loginService;
    /**
     * Set when binding starts and by LoginServiceConnection, cleared after unbinding. It gates
     * both binding and unbinding.
     */
    boolean bound = false;
    /**
     * 1 by default. Mode 0 hides the login and upgrade buttons and sends the action button
     * forward, while any other value keeps them and makes the action button ask to log out.
     */
    int mode = 1;
    /**
     * True only when the last refreshViews saw license status 1. It is sent with the upgrade click
     * and chooses the action-button target in mode 0.
     */
    private boolean licensed = false;
    /**
     * Read only by LoginServiceConnection: in mode 0 with an online user, true makes it show a
     * logging message for 2 seconds.
     */
    boolean waitingForServer = false;
    /**
     * Shared by every avatar load: caches in memory and on disk, honors EXIF data and decodes as
     * RGB_565 to save memory.
     */
    private DisplayImageOptions displayOptions;
    /**
     * One instance per controller, because Android's unbindService must receive the same
     * connection that bindService got.
     */
    ServiceConnection serviceConnection = new LoginServiceConnection(this);

    public UserCenterController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Call before bindViews, which reads mode once to set button visibility and text.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only read when the service connects, so set it before registerObservers triggers the bind.
     */
    public final void setWaitingForServer(boolean lock) {
        this.waitingForServer = lock;
    }

    @Override
    public final void registerObservers() {
        super.registerObservers();
        // The flag keeps a repeated registerObservers from binding twice.
        if (!bound) {
            Intent intent = new Intent(activity, LoginService.class);
            // It takes bindService's return value, so a failed bind leaves it false and the next
            // registerObservers tries again.
            bound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Looks up all views in the given layout and wires the three buttons to this listener. The
     * membership layout, hint and bind tip start hidden, and refreshViews later decides what the
     * license section shows.
     */
    public final void bindViews(View view) {
        loginButton = (Button) view.findViewById(R.id.login_button);

        upgradeButton = (Button) view.findViewById(R.id.upgrade_membership_button);

        loginButton.setOnClickListener(this);

        upgradeButton.setOnClickListener(this);


        userNameView = (TextView) view.findViewById(R.id.username_textview);

        avatarView = (ImageView) view.findViewById(R.id.avatar_imageview);

        emailView = (TextView) view.findViewById(R.id.email_textview);

        expiryView = (TextView) view.findViewById(R.id.expiry_textview);

        actionButton = (Button) view.findViewById(R.id.action_button);

        actionButton.setOnClickListener(this);

        if (mode == 0) {
            upgradeButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
        } else {
            actionButton.setText(R.string.button_back);
        }

        LinearLayout _membership_layout = (LinearLayout) view.findViewById(R.id.membership_layout);

        _membership_layout.setVisibility(View.INVISIBLE);

        licenseLayout = (LinearLayout) view.findViewById(R.id.licence_layout);

        hintView = (TextView) view.findViewById(R.id.hint_textview);

        hintView.setVisibility(View.INVISIBLE);

        freeTipView = (TextView) view.findViewById(R.id.free_text);

        buyTipView = (TextView) view.findViewById(R.id.buy_text);

        badgeLeftView = (ImageView) view.findViewById(R.id.badge_left);

        badgeRightView = (ImageView) view.findViewById(R.id.badge_right);

        bindCardTipView = (TextView) view.findViewById(R.id.bind_tip);

        bindCardTipView.setVisibility(View.INVISIBLE);

        String tvHintString = view.getResources().getString(R.string.exchange_tv_card_hint_highlight);
        String tvHint = view.getResources().getString(R.string.exchange_tv_card_hint);

        // The plain hint is looked up inside the longer highlighted sentence, and its last
        // occurrence is colored white. For example, a 6-character hint found at index 10 gives a
        // span from 10 to 16.
        int start = tvHintString.lastIndexOf(tvHint);
        int end = start + tvHint.length();

        SpannableString sp = new SpannableString(tvHintString);
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        bindCardTipView.setText(sp);
    }

    @Override
    public final void onClick(View v) {
        // Every branch reuses this one intent and starts FragmentManagerActivity with a fragment
        // name in the extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_button: {
                intent.setClass(activity, FragmentManagerActivity.class);
                intent.putExtra("fragment_name", LoginFragment.class.getName());
                // Only modes 1 and 0 add type.extra, so any other mode leaves it unset for the
                // login fragment.
                if (mode == 1) {
                    intent.putExtra("type.extra", 1);
                } else if (mode == 0)
                    intent.putExtra("type.extra", 0);
                activity.startActivityForResult(intent, 0);
            }
            break;
            case R.id.upgrade_membership_button: {
                // Falls back to an empty name when the service is not bound yet or reports no
                // user.
                String username = "";
                if(loginService != null){
                    JNIRenterixUtils.UserInfo  userInfo = loginService.getUserInfo();
                    if(userInfo != null){
                        username = userInfo.username;
                    }
                }

                intent.setClass(activity, FragmentManagerActivity.class);
                intent.putExtra("type.extra", 1);
                intent.putExtra("fragment_name", BindCardPasswordFragment.class.getName());
                intent.putExtra("user_name",username);
                // Carries the license state from the last refreshViews, so it is false if the
                // views were never refreshed.
                intent.putExtra("bind_card",licensed);
                activity.startActivityForResult(intent, 0);
            }
            break;
            case R.id.action_button: {
                if (mode == 0) {
                    intent.setClass(activity, FragmentManagerActivity.class);
                    intent.putExtra("type.extra", 0);

                    JNIRenterixUtils.Code[] codes = JNIRenterixUtils
                            .getAvailableCode();
                    // A licensed user, or one with no available codes, goes to the local server
                    // guide; otherwise the user is sent to card binding.
                    if (licensed || codes == null || codes.length == 0) {
                        intent.putExtra("fragment_name",
                                LocalServerGuideFragment.class.getName());
                    } else {
                        intent.putExtra("fragment_name",
                                BindCardPasswordFragment.class.getName());
                    }
                    activity.startActivity(intent);
                    dismissMessage();
                    activity.finish();

                } else {
                    // Other modes ask for confirmation first, and LogoutDialogCallback performs
                    // the logout and navigation on confirm.
                    showMessageWithCallback(R.string.exit_login,
                            R.string.ok, R.string.cancel,
                            new LogoutDialogCallback(this));
                }
            }
            break;
        }
    }

    /**
     * Copies the service's user and license info into the views. A null loginService or null
     * userInfo leaves the views unchanged. It needs bindViews to have run, since it uses the bound
     * buttons and text views directly.
     */
    final void refreshViews() {
        if (loginService != null) {
            actionButton.requestFocus();
            JNIRenterixUtils.UserInfo userInfo = loginService.getUserInfo();
            JNIRenterixUtils.LicenseInfo licenseInfo = loginService
                    .getLicenseInfo();
            if (userInfo != null) {
                userNameView.setText(userInfo.username);
                emailView.setText(userInfo.email);
                // Without a portrait URL, no load is started and the avatar keeps whatever image
                // it already shows.
                if (!TextUtils.isEmpty(userInfo.portrait)) {
                    ImageLoader.getInstance().displayImage(userInfo.portrait, avatarView, displayOptions);
                }
                // A missing license maps to -1, so it falls into the unlicensed branch like any
                // status other than 1.
                int status = licenseInfo == null ? -1 : licenseInfo.status;
                AppLogger.debug("AbstractControllerLicenseInfo " + licenseInfo);
                switch (status) {
                    case 1: {//已授权

                        java.text.DateFormat format = java.text.DateFormat
                                .getDateTimeInstance();

                        // The end time is in seconds, and multiplying by the long 1000L gives
                        // milliseconds without int overflow; for example, 90 becomes 90000.
                        String formatedDate = format.format(new Date(
                                licenseInfo.end * 1000L));
                        expiryView.setText(formatedDate);
                        licensed = true;
                        if(mode == 1){
                            upgradeButton
                                    .setText(R.string.renew_membership);
                        }

                        bindCardTipView.setVisibility(View.GONE);
                        licenseLayout.setVisibility(View.VISIBLE);
                        upgradeButton.setVisibility(View.GONE);
                        freeTipView.setVisibility(View.GONE);
                        buyTipView.setVisibility(View.GONE);
                        badgeLeftView.setVisibility(View.VISIBLE);
                        badgeRightView.setVisibility(View.VISIBLE);
                    }
                    break;
                    default: {//未授权

                        JNIRenterixUtils.Code[] codes = JNIRenterixUtils
                                .getAvailableCode();
                        // Reset on every unlicensed refresh, so an expired license stops counting
                        // as licensed.
                        licensed = false;
                        // With no available codes, or in mode 0, the upgrade button is hidden;
                        // otherwise it is shown so a code can be bound.
                        if (codes == null || codes.length <= 0 || mode == 0) {
                            licenseLayout.setVisibility(View.INVISIBLE);
                            hintView.setVisibility(View.INVISIBLE);
                            upgradeButton.setVisibility(View.GONE);
                            freeTipView.setVisibility(View.VISIBLE);
                            buyTipView.setVisibility(View.VISIBLE);

                            badgeLeftView.setVisibility(View.GONE);
                            badgeRightView.setVisibility(View.GONE);
                        } else {

                            licenseLayout.setVisibility(View.INVISIBLE);
                            upgradeButton.setVisibility(View.VISIBLE);
                            hintView.setVisibility(View.INVISIBLE);

                            freeTipView.setVisibility(View.VISIBLE);
                            buyTipView.setVisibility(View.VISIBLE);

                            badgeLeftView.setVisibility(View.GONE);
                            badgeRightView.setVisibility(View.GONE);

                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void unregisterObservers() {
        super.unregisterObservers();
        // Unbinds only when a bind is recorded, then clears the flag so a later registerObservers
        // binds again.
        if (bound) {
            activity.unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected final void onLoginSucceeded() {
        // Redraws with the service's updated user and license info.
        refreshViews();
    }

    @Override
    protected final void onLoginFailed() {
        showMessage(R.string.access_token_expired);
    }

    @Override
    public final void onRequestError(Exception e, String mesage) {
    }

    public final void refreshUserInfo() {
        AppLogger.debug("AbstractControllerrefreshUserInfo ");
        // avatarView is null until bindViews runs, so this check covers a call before the views
        // exist.
        if (avatarView != null) {
            Bitmap bitmap = BitmapUtils.loadBitmap(
                    activity,
                    R.drawable.selector_avatar);
            // The default avatar goes in first, so a user without a portrait does not keep the
            // previous user's picture after the refresh.
            avatarView.setImageBitmap(bitmap);
        }
        refreshViews();
    }
}
