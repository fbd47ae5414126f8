/*
 * Wraps an ApkUpdateController in a toolbar screen. The controller is created and started in
 * onCreate, given the inflated views in onActivityCreated, activated on resume and deactivated on
 * pause, and stopped in onDestroy. Resume and pause also mark the page start and end for
 * MobclickAgent under the name "CheckUpdateFragment".
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.ApkUpdateController;

public class CheckUpdateFragment extends ToolbarFragment {

	private ApkUpdateController updateController;
	private View rootView;

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setHasOptionsMenu(true);
		updateController = new ApkUpdateController(getActivity(), new Handler());
		updateController.onStart();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView is assigned in onCreateView, which runs before onActivityCreated, so it is
		// non-null here.
		bindViews(rootView);
		// The title is built from two string resources joined by " > ".
		titleText.setText(getActivity().getResources().getString(R.string.manage)
				+ " > "
				+ getActivity().getResources().getString(R.string.apk_list_title));
		updateController.initViews(rootView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_check_update, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CheckUpdateFragment");
		if (updateController != null) {
			updateController.activate();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CheckUpdateFragment");
		if (updateController != null) {
			updateController.deactivate();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (updateController != null) {
			updateController.onStop();
		}
	}

	@Override
	public final void onBackAction() {
		if (updateController != null) {
			// Any message the controller is showing is dismissed before the activity finishes.
			updateController.dismissMessage();
		}
		getActivity().finish();
	}
}
