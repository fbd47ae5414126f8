/*
 * TV show detail screen driven by a TvShowDetailController. onCreate sets the library id from the
 * intent and prepares the controller. onActivityCreated fills the title bar and loads the show
 * data, and the controller is activated, deactivated and released with the lifecycle. Result codes
 * from child activities are turned into short messages.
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
import org.selvevel.cloud.tv.controller.TvShowDetailController;

public class TvShowDetailsFragment extends ButtonBarFragment {
	
	private TvShowDetailController controller;
	
	private View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		controller = new TvShowDetailController(getActivity(), new Handler());
		
		Intent intent = getActivity().getIntent();
		// A missing library.id extra defaults to 1; it is set before prepare runs.
		int libraryId = intent.getIntExtra("library.id", 1);
		
		controller.setLibraryId(libraryId);
		
		controller.prepare();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.album_detail_container, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		
		// bindViews must run before subtitleView and titleView are written below.
		bindViews(rootView);
		
		Intent intent = getActivity().getIntent();
		String title = intent.getStringExtra("name");
		
		// The subtitle is the movie label followed by " > "; the title comes from the name extra.
		String category = getString(R.string.txt_movie) + " > ";
		this.subtitleView.setText(category);
		this.titleView.setText(title);
		
		controller.bindViews(rootView);
		// titleView is handed over only after bindViews, and the data load follows both.
		controller.setTitleView(titleView);
		
		controller.loadTvShowData();
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TvShowDetailsFragment");
		// Image loading resumes each time the screen returns.
		ImageLoader.getInstance().resume();

		if (controller != null) {
			controller.activate();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TvShowDetailsFragment");
		if (controller != null) {
			controller.deactivate();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (controller != null) {
			controller.release();
		}
	}
	
	/**
	 * Closes the controller's message popup, then finishes the activity.
	 */
	public final void close() {
		if (controller != null) {
			controller.dismissMessage();
		}		
		getActivity().finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Code 99 shows delete success, codes 1 and 2 both show login success, and code 3 shows
		// logout success. Any other code shows nothing, and super runs first in every case.
		if (resultCode == 99) {
			if (controller != null) {
				controller.showMessage(R.string.str_delete_media_success);
			}
		} else if (resultCode == 1) {
			if (controller != null) {
				controller.showMessage(R.string.str_login_success);
			}
		} else if (resultCode == 2) {
			if (controller != null) {
				controller.showMessage(R.string.str_login_success);
			}
		} else if (resultCode == 3) {
			if (controller != null) {
				controller.showMessage(R.string.str_logout_success);
			}
		}

	}
	
}
