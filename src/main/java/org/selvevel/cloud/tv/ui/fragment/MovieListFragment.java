/*
 * Movie grid page hosted by an activity that implements CodeLabel; loading and paging go through a
 * MovieGridFragment controller. Before page 0 is requested, the filter bundle is read from
 * MediaFilterPrefs and stored on the controller together with the request args it builds. refresh
 * always clears and reloads, while onPageShown loads only when no movies are held. The host's code
 * decides whether loading starts in onActivityCreated or waits for onPageShown.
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

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.controller.MovieGridFragment;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;

public final class MovieListFragment extends BaseListFragment {
	private MovieGridFragment controller;
	private CodeLabel activityCallback;
	private View rootView;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement CodeLabel.
		activityCallback = (CodeLabel) activity;
	}

	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		controller = new MovieGridFragment(getActivity(), new Handler());
		controller.initAdapter();
		// activityCallback is already set here because onAttach runs before onCreate.
		controller.checkProtocol(activityCallback);
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.fragment_movie_main,
				paramViewGroup, false);
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// contentFrame is the inherited field that setFocusability changes. It takes focus at once
		// so the grid area holds it.
		contentFrame = (FrameLayout) rootView.findViewById(R.id.list_container);
		controller.bindViews3(rootView);
		contentFrame.requestFocus();
		// A code of 0 loads right away; any other code leaves loading to onPageShown.
		if (activityCallback.getCode() == 0){
			refresh();
		}

	}

	@Override
	public final void onResume() {
		super.onResume();
		if (controller != null) {
			controller.activate();
		}

	}

	@Override
	public final void onPause() {
		super.onPause();
		if (controller != null) {
			controller.deactivate();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			MovieGridFragment grid = controller;
			// The controller is unregistered from the app-wide instance when the fragment is
			// destroyed.
			VMTVApp.getInstance().unregister(grid);
		}
	}

	@Override
	public final void onPageShown() {
		List<VideoModel.MovieDetail> mvs = controller.getMovies();
		// A null or empty list triggers a load. A page shown again with movies keeps them without
		// reloading.
		if (mvs == null || mvs.size() == 0) {
			controller.reloadLoader();
			MediaFilterPrefs loader = new MediaFilterPrefs();
			Bundle b = loader.getMovieFilterBundle();
			controller.filterBundle = b;
			Bundle newBundle = controller.buildFilterArgs();
			controller.requestArgs = newBundle;
			controller.loadPage(0, b, newBundle);
		}
	}

	@Override
	public final void setFocusability(int descendantFocusability) {
		if (contentFrame != null) {
			contentFrame.setDescendantFocusability(descendantFocusability);
		}
	}

	@Override
	public final void refresh() {
		controller.clearMovies();
		controller.reloadLoader();
		MediaFilterPrefs mgp = new MediaFilterPrefs();
		Bundle bd = mgp.getMovieFilterBundle();
		controller.filterBundle = bd;
		Bundle bArr = controller.buildFilterArgs();
		controller.requestArgs = bArr;
		controller.loadPage(0, bd, bArr);
	}

	@Override
	public final Bundle getFilterArgs() {
		// Returns the filter bundle last stored by refresh or onPageShown, not the built request
		// args.
		return controller != null ? controller.filterBundle : null;
	}

	@Override
	public final boolean canFocus() {
		// Focus is refused while the controller is loading.
		return !controller.loading;
	}
}
