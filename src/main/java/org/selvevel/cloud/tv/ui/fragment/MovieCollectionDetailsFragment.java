/*
 * Shows the movies of one collection through a MovieCollectionPresenter. onCreate builds the
 * presenter and gives it the collection title, file count and library id from the activity intent.
 * onActivityCreated binds the presenter to the inflated layout and starts loading, and onResume
 * reactivates it.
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
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.MovieCollectionPresenter;

public class MovieCollectionDetailsFragment extends BaseFragment {
	private MovieCollectionPresenter controller;
	private View rootView;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		controller = new MovieCollectionPresenter(getActivity(),
				new Handler());
		controller.doNothing();
		Intent intent = getActivity().getIntent();
		// Without an intent, setParams is never called.
		if (intent != null) {
			String name = intent.getStringExtra("movie_title");
			int total = intent.getIntExtra("file_count", 0);
			// A missing idlibrary_key extra reads as -1 and is replaced by the app's current
			// library id. A missing count reads as 0.
			int libraryId = intent.getIntExtra("idlibrary_key", -1);
			if (libraryId == -1) {
				libraryId = VMTVApp.getInstance().getCurrentLibraryId();
			}
			controller.setParams(name, total, libraryId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.fragment_movie_collection_detail, paramViewGroup, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// Binding needs rootView from onCreateView, and loadMovies runs only after the views are
		// bound.
		controller.bindViews8(rootView);
		controller.loadMovies();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the shared ImageLoader in case its tasks were paused.
		ImageLoader.getInstance().resume();
		if (controller != null) {
			controller.activate();
		}
		MobclickAgent.onPageStart("MovieCollectionDetailsFragment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MovieCollectionDetailsFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
