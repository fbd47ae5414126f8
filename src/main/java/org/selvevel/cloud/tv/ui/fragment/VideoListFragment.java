/*
 * Runs a MovieListController inside a BaseListFragment page. onActivityCreated calls refresh, so
 * loading starts as soon as the views are bound. refresh and onPageShown both read the movie
 * filter bundle from a new MediaFilterPrefs and store it and a built sort bundle in the
 * controller's public fields. They then request movies with those bundles, but onPageShown does so
 * only while the movie list is null or empty.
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

import jsonrpc.api.call.model.VideoModel.CompositeVideo;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.controller.MovieListController;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;

public final class VideoListFragment extends BaseListFragment {

	private MovieListController videoController;
	private CodeLabel hostActivity;
	private View rootView;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement CodeLabel, because onCreate passes it to checkProtocol.
		hostActivity = (CodeLabel) activity;
	}

	@Override
	public final void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		videoController = new MovieListController(getActivity(), new Handler());
		videoController.initAdapter();
		videoController.checkProtocol(hostActivity);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.empty);
		videoController.bindViews3(rootView);
		contentFrame.requestFocus();
		// refresh runs after bindViews3 and requestFocus, so the first load is requested only once
		// the views are bound.
		refresh();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (videoController != null) {
			videoController.activate();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (videoController != null) {
			videoController.deactivate();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (videoController != null) {
			videoController.unregisterEvents();
		}
	}

	@Override
	public final void onPageShown() {
		List<CompositeVideo> list = videoController.getMovies();
		if (list == null || list.size() == 0) {
			videoController.resetLoader();
			// The filter is fetched again on every call rather than kept from an earlier load.
			Bundle filterBundle = new MediaFilterPrefs().getMovieFilterBundle();
			videoController.filterBundle = filterBundle;
			// filterBundle is assigned before buildFilterBundle is called. The same two bundles
			// stored on the controller are the ones passed to loadMovies.
			videoController.sortBundle = videoController.buildFilterBundle();
			videoController.loadMovies(0, filterBundle,
					videoController.sortBundle);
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
		// Unlike onPageShown, refresh clears the grid first, so movies already shown are dropped
		// before the new request.
		videoController.clearGrid();
		videoController.resetLoader();
		Bundle filterBundle = new MediaFilterPrefs().getMovieFilterBundle();
		videoController.filterBundle = filterBundle;
		videoController.sortBundle = videoController.buildFilterBundle();
		videoController.loadMovies(0, filterBundle,
				videoController.sortBundle);
	}

	@Override
	public final Bundle getFilterArgs() {
		return null;
	}

	@Override
	public final boolean canFocus() {
		// The page is focusable only while the controller's errorShown flag is false.
		return !videoController.errorShown;
	}
}
