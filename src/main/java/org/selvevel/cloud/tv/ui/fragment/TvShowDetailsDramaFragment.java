/*
 * TV show drama screen. Its TvShowDramaController is prepared in onCreate, bound in onCreateView
 * and told which season to show, then activated, deactivated and disposed with the lifecycle. The
 * back view finishes the activity through DramaBackClickListener.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.TvShowDramaController;

public class TvShowDetailsDramaFragment extends BaseFragment {
	
	private TvShowDramaController controller;
	private View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		controller = new TvShowDramaController(getActivity(),new Handler());
		// prepare runs before any view exists, because onCreateView needs the controller ready.
		controller.prepare();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tvshow_desc_layout, container, false);
		
		View backView = rootView.findViewById(R.id.backView);
		backView.setOnClickListener(new DramaBackClickListener(this));
		
		// A missing season_index extra gives -1, which is passed to selectSeason as is.
		int seasonNo = getActivity().getIntent().getIntExtra("season_index", -1);
		
		// The views are bound before the season is selected, so the selection has views to update.
		controller.bindViews(rootView);
		controller.selectSeason(seasonNo);
		
		return rootView;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TvShowDetailsDramaFragment");
		if (controller != null) {
			controller.activate();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TvShowDetailsDramaFragment");
		if (controller != null) {
			controller.deactivate();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.dispose();
		}
	}
}
