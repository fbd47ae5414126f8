/*
 * Fragment showing the official-answer page under the settings title, with a FeedbackController
 * doing the view work. The controller is built in onCreate and given the inflated layout in
 * onCreateView. Text returned from child activities reaches it through onActivityResult. Analytics
 * page spans open in onResume and close in onPause.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.FeedbackController;

public class OfficialAnswerFragment extends ToolbarFragment {
	
	private FeedbackController controller;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setHasOptionsMenu(true);
		// Created here so that it already exists when onCreateView calls initViews, because
		// onCreate runs first.
		controller = new FeedbackController(getActivity(), new Handler());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		// The title is the settings label, a " > " separator, then the official-answer label;
		// bindViews on the stored root has to run before titleText is written.
		titleText.setText(getActivity().getResources().getString(R.string.txt_settings)+" > "+getActivity().getResources().getString(R.string.txt_official_answer));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_usercenter_feedback, container, false);
		controller.initViews(rootView);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OfficialAnswerFragment");

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OfficialAnswerFragment");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch uses resultCode, not requestCode; both handled codes read the same
		// edit_text_return_text extra, and a null intent skips the controller call.
		switch(resultCode) {
		case 7:
			if (data != null) {
				String value = data.getStringExtra("edit_text_return_text");
				controller.parseFormatVersion(value);	
			}
			break;
		case 6:
			if (data != null) {
				String value = data.getStringExtra("edit_text_return_text");
				controller.onLetterSelected(value);
			}
			break;
		default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onBackAction() {
		if (controller != null) {
			controller.dismissMessage();
		}
		getActivity().finish();
	}
}
