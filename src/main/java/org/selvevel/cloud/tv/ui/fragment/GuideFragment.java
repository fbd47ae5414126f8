/*
 * Shows the guide page and hands its view and lifecycle to an AccountController. The controller is
 * started in onCreate and stopped in onDestroy, activated in onResume and deactivated in onPause,
 * and given the root view once the activity exists. A from_page_type of 0 hides the toolbar and
 * gives the content a fixed top margin.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.AccountController;

public class GuideFragment extends ExitConfirmFragment {
	private View rootView;
	private AccountController guideController;
	private LinearLayout contentLayout;
	/**
	 * Stays 1 when no arguments are passed. When arguments exist but lack the from_page_type key,
	 * Bundle.getInt returns 0, which hides the toolbar.
	 */
	private int fromPageType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guideController =  new AccountController(getActivity(), new Handler());
		guideController.onStart();
		if(getArguments() != null){
			fromPageType = getArguments().getInt("from_page_type");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		guideController.bindView(rootView);
		if(fromPageType == 0){  // hide the title bar and move the content up
			toolbarLayout.setVisibility(View.GONE);
			// The cast requires the content layout's parent to be a LinearLayout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.guide_layout_margin);
			contentLayout.setLayoutParams(params);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.add_media_library_main, container, false);
		contentLayout = (LinearLayout)rootView.findViewById(R.id.add_media_layout);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuideFragment");
		guideController.deactivate();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuideFragment");
		guideController.activate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		guideController.onStop();
	}
}
