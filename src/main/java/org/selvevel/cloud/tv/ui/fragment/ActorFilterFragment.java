/*
 * Runs a FilterController inside a BaseListFragment page. The controller is built and its adapters
 * set up in onCreate, gets its views in onActivityCreated, and follows resume and pause through
 * activate and deactivate. Nothing is loaded when the fragment is created. onPageShown starts
 * loading only while the genre list or the actor list is null or empty, and refresh clears the
 * data before loading again.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.ActorDetail;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.controller.FilterController;
import org.selvevel.cloud.tv.ui.view.FilterServiceView;

public final class ActorFilterFragment extends BaseListFragment {

	private FilterController filterController;
	private CodeLabel hostActivity;
	private View rootView;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement CodeLabel, or this cast throws ClassCastException on
		// attach. onAttach runs before onCreate, so hostActivity is already set when checkProtocol
		// receives it.
		hostActivity = (CodeLabel) activity;
	}

	@Override
	public final void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		filterController = new FilterController(getActivity(), new Handler());
		filterController.initAdapters();
		filterController.checkProtocol(hostActivity);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = new FilterServiceView(getActivity());
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// contentFrame is the inherited field that setFocusability works on. It stays null until
		// this point, which is why setFocusability checks it first.
		contentFrame = (FrameLayout) rootView.findViewById(R.id.empty);
		filterController.bindViews3(rootView);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (filterController != null) {
			filterController.activate();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (filterController != null) {
			filterController.deactivate();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (filterController != null) {
			filterController.unregister();
		}
	}

	@Override
	public final void onPageShown() {
		List<String> genres = filterController.getGenres();
		List<ActorDetail> actors = filterController.getActors();
		// Either list being null or empty triggers a full restart of loading. A page that has
		// genres but no actors is therefore reinitialised and loaded from the start.
		if (genres == null || genres.size() == 0 || actors == null || actors.size() == 0) {
			filterController.reinitService();
			filterController.showLoading();
			filterController.loadInitial();
		}
	}

	@Override
	public final void setFocusability(int focusMode) {
		if (contentFrame != null) {
			contentFrame.setDescendantFocusability(focusMode);
		}
	}

	@Override
	public final void refresh() {
		filterController.showLoading();
		filterController.clearData();
		filterController.reinitService();
		filterController.loadInitial();
	}

	@Override
	public final Bundle getFilterArgs() {
		if (filterController != null) {
		}
		return null;
	}

	@Override
	public final boolean canFocus() {
		// The page is focusable only while the controller's errorShown flag is false.
		return !filterController.errorShown;
	}
}
