/*
 * Drives the login screen. It wires the username and password rows, the login and back buttons,
 * and an agreement toggle to one click handler. Field text is collected by starting an edit-text
 * screen for a result, and the login button hands the entered credentials to LoginService as an
 * "action_login" intent. The outcome comes back through the inherited onLoginSucceeded or
 * onLoginFailed, which route by pageType. Call setPageType before bindViews, because bindViews
 * reads pageType to label the back button.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.cloud.tv.ui.fragment.UserCenterFragment;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

import renterix.me.vms.lib.util.AppLogger;

public class LoginController extends LoginAwareController implements View.OnClickListener {
	private static final String TAG = LoginController.class.getSimpleName();
	private RelativeLayout agreementRow;
	private RadioButton agreementCheck;
	private TextView usernameView;
	private TextView passwordView;
	private Button loginButton;
	private Button actionButton;
	/**
	 * Flipped by the agreement row and radio button. Its value is sent to LoginService under
	 * "china_data".
	 */
	private boolean agreed;
	/**
	 * Chooses where success and the back button lead. The code branches on 0, 1, 2, 4 and 5, and
	 * the default is 1.
	 */
	private int pageType = 1;

	public LoginController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}
	@Override
	public final void onRequestError(Exception ex, String action) {
	}

	public final void bindViews(View rootView) {
		usernameView = (TextView) rootView.findViewById(R.id.tv_login_username_txt);
		passwordView = (TextView) rootView.findViewById(R.id.tv_login_password_txt);

		loginButton = (Button) rootView.findViewById(R.id.btn_login_action);
		loginButton.setOnClickListener(this);

		actionButton = (Button) rootView.findViewById(R.id.btn_login_back);
		actionButton.setOnClickListener(this);

		JNIRenterixUtils.UserInfo mUser=JNIRenterixUtils.getCurrentUserInfo();
		// With pageType 0 and no logged-in user, the back button keeps its layout text. Every
		// other case shows the skip text.
		if(pageType==0 &&mUser!=null){
			actionButton.setText(R.string.login_skip_text);
		}else if(pageType!=0){
			actionButton.setText(R.string.login_skip_text);
		}

		agreementRow = (RelativeLayout) rootView
				.findViewById(R.id.relyout_login_agreement);
		agreementRow.setOnClickListener(this);

		agreementCheck = (RadioButton) rootView
				.findViewById(R.id.rb_login_agreement);
		agreementCheck.setOnClickListener(this);

		RelativeLayout usernameRow = (RelativeLayout) rootView
				.findViewById(R.id.relyout_login_username);
		usernameRow.setOnClickListener(this);

		RelativeLayout passwordRow = (RelativeLayout) rootView
				.findViewById(R.id.relyout_login_password);
		passwordRow.setOnClickListener(this);

	}

	@Override
	public final void registerObservers() {
		super.registerObservers();
	}

	@Override
	public final void unregisterObservers() {
		super.unregisterObservers();
	}

	/**
	 * Puts returned text into the username field. parseFormatVersion below does the same for the
	 * password field.
	 */
	public final void onLetterSelected(String result) {
		usernameView.setText(result);
	}

	public final void parseFormatVersion(String result) {
		passwordView.setText(result);
	}

	public Intent loginIntent;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relyout_login_username:
		case R.id.tv_login_username_txt: {
			Intent intent = new Intent(activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name",
					EditTextFragment.class.getName());
			// Return type 3 marks the result as a username. The password request uses type 4.
			intent.putExtra("edit_text_return_text_type", 3);
			intent.putExtra(
					"edit_text_title",
					activity.getResources().getString(
							R.string.title_edit_username));
			// Only the username editor is prefilled with the current text. The password editor
			// opens empty.
			if (usernameView.getText() != null) {
				intent.putExtra("edit_text_title_text",
						usernameView.getText().toString());
			}
			activity.startActivityForResult(intent, 0);
		}
			break;
		case R.id.relyout_login_password:
		case R.id.tv_login_password_txt: {
			Intent intent = new Intent(activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name",
					EditTextFragment.class.getName());
			intent.putExtra("edit_text_return_text_type", 4);
			intent.putExtra(
					"edit_text_title",
					activity.getResources().getString(
							R.string.title_edit_password));
			activity.startActivityForResult(intent, 0);
		}
			break;
		case R.id.btn_login_action: {
			String name = usernameView.getText().toString();
			String pwd = passwordView.getText().toString();
			// The agreement toggle's state is passed on as the "china_data" flag.
			boolean isChina=this.agreed;
			loginIntent=new Intent(activity,LoginService.class);
			loginIntent.setAction("action_login");
			loginIntent.putExtra("username_data",name);
			loginIntent.putExtra("passward_data", pwd);
			loginIntent.putExtra("china_data", isChina);
			activity.startService(loginIntent);
			
		}
			break;
		case R.id.relyout_login_agreement:
		case R.id.rb_login_agreement:
			if (!this.agreed) {
				this.agreed = true;
				this.agreementCheck.setChecked(true);
			} else {
				this.agreed = false;
				this.agreementCheck.setChecked(false);
			}
			break;
		case R.id.btn_login_back:
			// With pageType 0, a logged-in user simply closes the screen. Without a logged-in
			// user, the local server guide opens first. Any other page type dismisses the message
			// and closes.
			if(JNIRenterixUtils.getCurrentUserInfo()!=null && pageType==0){
				activity.finish();
				break;
			}else if(pageType==0){
				Intent intent = new Intent();
				intent.setClass(activity, FragmentManagerActivity.class);
				intent.putExtra("fragment_name",
						LocalServerGuideFragment.class.getName());
				intent.putExtra("type.extra",0);
				activity.startActivity(intent);
			}
			dismissMessage();
			activity.finish();
			break;
		default:
			break;
		}

	}
	public final void setPageType(int pageType) {
		this.pageType = pageType;
		AppLogger.log(TAG+"paageType"+pageType);
	}
	@Override
	public final void logout() {
		// Asks LoginService to cancel, through the "action_cancel" action, instead of clearing any
		// state here.
		loginIntent=new Intent(activity,LoginService.class);
		loginIntent.setAction("action_cancel");
		activity.startService(loginIntent);
	}

	@Override
	protected final void onLoginSucceeded() {
		
		// Pages 1, 4 and 5 post "refresh.close.activity" and close. Other pages open the user
		// center with their type passed on, except that 2 becomes 1, for example 0 stays 0.
		if(pageType==4 || pageType==1 || pageType == 5){
			VMTVApp.getInstance().postEvent(new Event("refresh.close.activity", null));
			activity.finish();
		}else{

			Intent intent = new Intent(activity, FragmentManagerActivity.class);
			
			intent.putExtra("type.extra", this.pageType == 2 ? 1 : this.pageType);
			intent.putExtra("fragment_name",
					UserCenterFragment.class.getName());
			intent.putExtra("show.loading", false);
			activity.startActivity(intent);
			activity.finish();
		}
		activity.finish();
	}

	@Override
	protected final void onLoginFailed() {
		// A failed login only shows an error, and the screen stays open for another try.
		showMessage(R.string.setting_error_login);
	}

}
