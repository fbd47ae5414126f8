/*
 * Movie detail screen built on the button-bar layout and driven by a MovieDetailFragment
 * controller. The controller is created in onCreate, then bound to the layout and loaded from the
 * activity intent in onActivityCreated. It is activated and deactivated with resume and pause, and
 * told to release its images in onDestroy. Result codes from started activities become short
 * status messages.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.MovieDetailFragment;

public class MovieDetailsFragment extends ButtonBarFragment {
	private MovieDetailFragment controller;
	private View rootView;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		controller = new MovieDetailFragment(getActivity(), new Handler());
		controller.doNothingStaticAlt();
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(
				R.layout.fragment_movie_details_main, paramViewGroup, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		Intent intent = getActivity().getIntent();
		// The title comes from the movie_name extra, and the subtitle shows the Movies section
		// name followed by " > ".
		String movie_title = intent.getStringExtra("movie_name");
		String prefx = getString(R.string.menu_movies) + " > ";
		subtitleView.setText(prefx);
		titleView.setText(movie_title);

		controller.bindViews4(rootView);
		controller.loadFromIntent();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the shared ImageLoader in case its tasks were paused elsewhere.
		ImageLoader.getInstance().resume();
		MobclickAgent.onPageStart("MovieDetailsFragment");
		if (controller != null) {
			controller.activate();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes map to messages: 99 shows watched, 1 and 2 both show unwatched, 3 shows
		// removed, and any other code shows nothing.
		if (resultCode == 99) {
			if (controller != null) {
				controller.showMessage(R.string.media_watched);
			}
		} else if (resultCode == 1) {
			if (controller != null) {
				controller.showMessage(R.string.media_unwatched);
			}
		} else if (resultCode == 2) {
			if (controller != null) {
				controller.showMessage(R.string.media_unwatched);
			}
		} else if (resultCode == 3) {
			if (controller != null) {
				controller.showMessage(R.string.media_removed);
			}
		}
	}

	/**
	 * Closes the controller's message popup before finishing the activity.
	 */
	public final void finishWithController() {
		if (controller != null) {
			controller.dismissMessage();
		}
		getActivity().finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MovieDetailsFragment");
		// deactivate pairs with the activate call in onResume.
		if (controller != null) {
			controller.deactivate();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (controller != null) {
			controller.doNothingStatic();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			// The controller's images are released on destroy, not on stop.
			controller.releaseImages();
		}
	}
}
