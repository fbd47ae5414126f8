/*
 * Server guide screen built on ExitConfirmFragment, with the toolbar hidden and a
 * ServerListController owning the server list. The controller is initialized in onCreate, bound in
 * onCreateView, refreshed in onActivityCreated and released in onDestroy. When a child activity
 * reports result code 1, a close event is posted and the user moves on to HomeActivity.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.ServerListController;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;

public class ServerGuideFragment extends ExitConfirmFragment {
	private ServerListController controller;
	private View rootView;	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new ServerListController(getActivity(), new Handler());	
		controller.initController();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_server_guide,container, false);
		bindViews(rootView);
		// The toolbar bound by bindViews is hidden, so this screen shows no title bar.
		toolbarLayout.setVisibility(View.GONE);
		controller.bindViews(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The refresh waits until the activity exists, after the controller has been bound to the
		// views.
		controller.refreshServerList();		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ServerGuideFragment");
		controller.activate();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ServerGuideFragment");
		controller.deactivate();
	}

	@Override
	public final void onBackAction() {		
		getActivity().finish();
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is handled. The close_local_server_guide event goes out through the
		// app instance, then HomeActivity starts and this activity finishes; other codes do
		// nothing.
		switch (resultCode) {
		case 1:
			VMTVApp.getInstance().postEvent(new Event("close_local_server_guide", null));
			Intent intent = new Intent();
			intent.setClass(getActivity(), HomeActivity.class);
			getActivity().startActivity(intent);
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.releaseController();
		}		
	}

}
