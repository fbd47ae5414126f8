/*
 * Hosts a media server screen and hands its work to a MediaServerController. onCreate builds and
 * initializes the controller with a mode read from the "from_page_type" argument. onCreateView
 * then builds the view and, by that mode, sets the titles or hides the toolbar. onActivityCreated
 * gives the view to the controller and starts loading servers. Later lifecycle callbacks activate,
 * deactivate, reset and release the controller, and a result code of 1 passes the returned
 * MediaSource to it.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.MediaServerController;
import org.selvevel.cloud.tv.ui.view.MediaServerView;
import renterix.me.model.MediaSource;

public class MediaServerFragment  extends ToolbarFragment {
	private MediaServerController controller;
	private View serverView;
	/**
	 * Stays 1, the layout with the toolbar, when there are no arguments; if arguments exist
	 * without the key, Bundle.getInt yields 0, which takes the toolbar-less branch.
	 */
	private int fromPageType = 1;
	private TextView titleView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new MediaServerController(getActivity(), new Handler());
		if (null != getArguments()) {
			fromPageType = getArguments().getInt("from_page_type");
		}
		controller.initialize();
		controller.setMode(fromPageType);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (null != controller) {
			// serverView is assigned in onCreateView, which the fragment lifecycle runs before
			// onActivityCreated, so the controller receives the built view here.
			controller.bindViews(serverView);
			controller.loadServers();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		serverView = new MediaServerView(getActivity());
		titleView = (TextView) serverView.findViewById(R.id.media_server_title);
		bindViews(serverView);
		if (fromPageType == 1) {
			titleView.setText(getString(R.string.add_server));
			titleText.setText(getActivity().getResources().getString(
					R.string.media_library)
					+ " > "
					+ getActivity().getResources().getString(
							R.string.media_server));
		} else {
			// Any mode other than 1 hides the toolbar and gives the title a top margin of
			// dim_60_value instead.
			toolbarLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) titleView.getLayoutParams();
			lp.topMargin=getResources().getDimensionPixelSize(R.dimen.dim_60_value);
			titleView.setLayoutParams(lp);
		}
		return serverView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MediaServerFragment");
		if (null != controller) {
			controller.activate();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MediaServerFragment");
		if (null != controller) {
			controller.deactivate();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (null != controller) {
			// reset is static, so the cache is shared across every instance.
			MediaServerController.reset();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != controller) {
			controller.release();
		}
	}

	@Override
	public final void onBackAction() {
		if (controller != null) {
			// Clears callbacks, releases, then finishes the host activity; onDestroy later calls
			// release again because controller is still non-null.
			controller.clearCallback();
		}
		if (null != controller) {
			controller.release();
		}
		getActivity().finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MediaSource source;
		// Only result code 1 carrying a non-null "extra.server" MediaSource reaches the
		// controller; requestCode is not looked at.
		switch (resultCode) {
		case 1:
			source = (MediaSource) data.getSerializableExtra("extra.server");
			if (null != controller && null != source) {
				controller.selectServer(source);
			}
			break;
		default:
			break;
		}
	}

}
