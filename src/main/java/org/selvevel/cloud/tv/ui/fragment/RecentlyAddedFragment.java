/*
 * Fragment showing recently added videos through a RecentVideosController. Views are bound in
 * onCreateView and the grid is set up once the activity is created. The controller is activated
 * and deactivated alongside resume and pause.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.RecentVideosController;

public class RecentlyAddedFragment extends ToolbarFragment {
	
	private RecentVideosController controller;

	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.controller = new RecentVideosController(getActivity(), new Handler());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_usercenter_recently_added, container, false);
		rootView = view;
		bindViews(view);
		titleText.setText(R.string.recent_movies);
		if (controller != null) {
			// Binding happens here so that setupGrid in onActivityCreated finds the views already
			// attached to the controller.
			controller.bindViews3(view);
		}
		return view;
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);			
		if (controller != null) {
			controller.setupGrid();
		}
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RecentlyAddedFragment");
		if (controller != null) {
			controller.deactivate();
		}		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RecentlyAddedFragment");
		if (controller != null) {
			controller.activate();
		}	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.clearHeldView();
		}			
	}
	
	@Override
	public final void onBackAction() {
		// On back, messages are dismissed and loading is cancelled, so the controller stops its
		// work before the activity finishes.
		if (controller != null) {
			controller.dismissMessage();
		}
		if (controller != null) {
			controller.cancelLoading();
		}
		getActivity().finish();
	}
}
