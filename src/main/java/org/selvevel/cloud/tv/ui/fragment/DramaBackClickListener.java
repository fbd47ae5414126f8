/*
 * Click listener for the back view; it finishes the activity hosting the owning fragment.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;

final class DramaBackClickListener implements View.OnClickListener {

	final TvShowDetailsDramaFragment owner;
	
	DramaBackClickListener(final TvShowDetailsDramaFragment owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.getActivity().finish();	
	}
}
