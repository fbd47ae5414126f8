/*
 * Updates the up and down list arrows as the server list scrolls, then lets the controller refresh
 * them.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.AbsListView;

import org.selvevel.cloud.tv.R;

final class ScrollArrowListener
		implements AbsListView.OnScrollListener {

	final MediaServerController owner;

	ScrollArrowListener(MediaServerController controller) {
		owner = controller;
	}

	@Override
	public final void onScrollStateChanged(AbsListView adapterView,
			int i) {
	}

	@Override
	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
		// Checks run in order. When every item fits on screen, only the down arrow is highlighted,
		// because the last-item check wins.
		if (owner.serverList.getLastVisiblePosition() == -1 + owner.serverList.getCount()) {
			owner.downArrow.setImageResource(R.drawable.list_arrow_down_sel);
		} else if (owner.serverList.getFirstVisiblePosition() == 0) {
			owner.upArrow.setImageResource(R.drawable.list_arrow_up_sel);
		} else {
			owner.upArrow.setImageResource(R.drawable.list_arrow_up);
			owner.downArrow.setImageResource(R.drawable.list_arrow_down);
		}
		owner.updateArrows();
	}
}
