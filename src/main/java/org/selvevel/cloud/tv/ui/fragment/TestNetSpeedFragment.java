/*
 * Network speed test screen. Its NetSpeedTestController is created in onCreate, given the views
 * and started once the activity exists, activated between resume and pause, and released on
 * destroy.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.NetSpeedTestController;

public class TestNetSpeedFragment extends ToolbarFragment {
	
	private NetSpeedTestController controller;

	private View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.controller = new NetSpeedTestController(getActivity(), new Handler());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_user_center_test, container, false);
		bindViews(rootView);
		// bindViews must run before titleText is written.
		titleText.setText(R.string.str_test_net_speed);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (controller != null) {
			controller.initViews(rootView);
			// The test starts only after initViews, so it runs again each time onActivityCreated
			// runs.
			controller.startTestSpeed();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TestNetSpeedFragment");
		if (controller != null) {
			// deactivate and activate bracket the visible period, alongside the analytics page end
			// and start.
			controller.deactivate();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TestNetSpeedFragment");
		if (controller != null) {
			controller.activate();
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			// release runs only on destroy, after the last deactivate from onPause.
			controller.release();
		}
		
	}
	
	@Override
	public final void onBackAction() {
		if (controller != null) {
			// On back, any controller message is dismissed before the activity is finished.
			controller.dismissMessage();
		}
		getActivity().finish();
	}
}
