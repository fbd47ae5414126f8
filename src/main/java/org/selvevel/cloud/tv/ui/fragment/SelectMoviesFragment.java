/*
 * Fragment showing a grid of movies for one library and type, filtered by a mode read from the
 * launching intent. onCreate builds the MovieGridController and reads movie_type, the sort mode
 * and the library name. onCreateView binds the grids and sets the title. onActivityCreated binds
 * the grid and applies the filter.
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
import org.selvevel.cloud.tv.controller.MovieGridController;

public class SelectMoviesFragment extends ToolbarFragment {
	
	private MovieGridController controller;

	private String title;
	private String sortMode;
	private String movieType;
	private View rootView;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.controller = new MovieGridController(getActivity(), new Handler());
		// Any earlier selection in the controller is reset before the intent is read.
		this.controller.resetSelection();
		
		Intent intent = getActivity().getIntent();
		// With no intent, all three strings stay null.
		if (intent != null)	{
			movieType = intent.getStringExtra("movie_type");
			sortMode = intent.getStringExtra(MovieGridController.selectNumKey);
			title = intent.getStringExtra(MovieGridController.libraryNameKey);
		}		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_movie_detail, container, false);
		bindViews(rootView);			
		// The title joins the library name and the movie type; for example, library A and type B
		// give "A  >  B".
		titleText.setText(title+"  >  "+movieType);
		
		if (controller != null) {
			controller.bindGrids(rootView);
		}
		return rootView;
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (controller != null) {
			controller.bindGrid();
			// Mode "1" or "2" filters movieType with 1 or 2. Any other value, null included,
			// leaves the grid unfiltered, because equals is called on the literal.
			if ("1".equals(sortMode)) {
				controller.applyFilter(movieType, 1);
			} else if ("2".equals(sortMode)) { 
				controller.applyFilter(movieType, 2);
			}
		}
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectMoviesFragment");
		if (controller != null) {
			controller.deactivate();
		}	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectMoviesFragment");
		if (controller != null) {
			controller.activate();
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.resetFilter();
		}		
	}
	
	@Override
	public final void onBackAction() {
		if (controller != null) {
			controller.close();
		}
		getActivity().finish();
	}
}
