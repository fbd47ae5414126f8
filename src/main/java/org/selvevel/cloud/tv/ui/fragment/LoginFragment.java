/*
 * Shows the login page, with the work done by a LoginController created in onCreate with a
 * Handler. The controller registers its observers in onCreate and unregisters them in onDestroy,
 * is activated on resume and deactivated on pause, and gets the view after the title is laid out.
 * The from_page_type argument chooses the title: 0 or 5 hides the toolbar and the in-page title,
 * while 1, 2 or 4 shows a breadcrumb. Text returned by editor activities reaches the controller
 * through onActivityResult.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.LoginController;

public class LoginFragment extends ExitConfirmFragment {
	private View rootView;
	private LoginController loginController;
	private RelativeLayout titleLayout;
	private TextView titleText6;
	/**
	 * Stays 1 when no arguments are passed; the controller is told the page type only when
	 * arguments exist.
	 */
	private int pageType = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		loginController = new LoginController(getActivity(), new Handler());
		loginController.registerObservers();

		if(getArguments() != null){
			pageType = getArguments().getInt("from_page_type");
			loginController.setPageType(pageType);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("LoginFragment");
		if(loginController != null){
			loginController.deactivate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginFragment");
		if(loginController != null){
			loginController.activate();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(loginController != null){
			loginController.unregisterObservers();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		if(pageType == 0 || pageType == 5){
            toolbarLayout.setVisibility(View.GONE);
			titleText6.setVisibility(View.GONE);
            // The cast requires titleLayout's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.guide_layout_margin);
            titleLayout.setLayoutParams(params);
		}else if(pageType == 1 || pageType == 4 || pageType == 2){
			titleText.setText(getActivity().getResources().getString(R.string.title_str_1) + " > "
					+ getActivity().getResources().getString(R.string.login_str));
		}
		loginController.bindViews(rootView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.login_main, container, false);
		titleText6 = (TextView)rootView.findViewById(R.id.title_layout_6_title);
		titleLayout = (RelativeLayout)rootView.findViewById(R.id.add_media_layout);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code says which value came back: for code 3 it goes to onLetterSelected, and
		// for code 4 to parseFormatVersion. Both read it from edit_text_return_text.
		switch(resultCode){
		case 3:
			if(data != null){
				String keyId = data.getStringExtra("edit_text_return_text");
				loginController.onLetterSelected(keyId);
			}
			break;
		case 4:
			if(data != null){
				String formatVersion = data.getStringExtra("edit_text_return_text");
				loginController.parseFormatVersion(formatVersion);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onBackAction() {
		if(loginController != null){
			loginController.dismissMessage();
		}
		// Only page type 0 uses the superclass back handling; every other type finishes the
		// activity.
		if(pageType == 0){
			super.onBackAction();
		}else{
			getActivity().finish();
		}
	}
}
