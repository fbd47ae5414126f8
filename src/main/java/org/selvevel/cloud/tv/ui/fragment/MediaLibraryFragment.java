/*
 * Shows the media library grid, with the work done by a MediaLibraryController. The controller's
 * adapter is made in onCreate, the grid is set up in onCreateView, and libraries are loaded in
 * onActivityCreated, so loading starts only once the grid exists. The controller is activated on
 * resume, deactivated on pause, and clears its header view on destroy.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.MediaLibraryController;

public class MediaLibraryFragment extends ToolbarFragment{
	private View rootView;
	private MediaLibraryController mediaLibraryController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mediaLibraryController = new MediaLibraryController(getActivity(), new Handler());
		mediaLibraryController.createAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.media_library_main, container, false);
		bindViews(rootView);
        titleText.setText(R.string.media_library_str);
		mediaLibraryController.initGrid(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(mediaLibraryController != null){
			mediaLibraryController.loadLibraries();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("MediaLibraryFragment");
		if(mediaLibraryController != null){
			mediaLibraryController.deactivate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
        MobclickAgent.onPageStart("MediaLibraryFragment");
		if(mediaLibraryController != null){
			mediaLibraryController.activate();
		}
	}

	@Override
	public final void onBackAction() {
		// Back dismisses any message, cancels a running load, then finishes the activity.
		if(mediaLibraryController != null){
			mediaLibraryController.dismissMessage();
		}
		if(mediaLibraryController != null){
			mediaLibraryController.cancelLoad();
		}
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mediaLibraryController != null){
			mediaLibraryController.clearHeaderView();
		}
	}
}
