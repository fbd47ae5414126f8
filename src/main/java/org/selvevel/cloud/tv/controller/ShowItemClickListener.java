/*
 * Opens the details screen for a tapped TV show. It stops image loading, reads the library id from
 * the app, and starts FragmentManagerActivity with TvShowDetailsFragment, the show id and the
 * library id.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;

final class ShowItemClickListener implements
		AdapterView.OnItemClickListener {

	final TvShowListController owner;


	ShowItemClickListener(TvShowListController param1) {
		this.owner = param1;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Stops the image loader's running and queued tasks before leaving the grid.
		ImageLoader.getInstance().stop();
		if (this.owner.gridAdapter != null) {
		}
		int libraryId = VMTVApp.getInstance().getLibraryId();
		// The adapter item is cast to TVShowDetail, and its idtvshow field is passed on as the show id.
		VideoModel.TVShowDetail tvshowdetail = (VideoModel.TVShowDetail) this.owner.tvShowAdapter.getItem(position);
		Intent intent = new Intent(this.owner.activity, FragmentManagerActivity.class);
		intent.putExtra("fragment_name", TvShowDetailsFragment.class.getName());
		intent.putExtra("idtvshow", tvshowdetail.idtvshow);
		intent.putExtra("library.id", libraryId);
		// Request code 2; the result goes back to the owner's activity.
		this.owner.activity.startActivityForResult(intent, 2);
	}
}
