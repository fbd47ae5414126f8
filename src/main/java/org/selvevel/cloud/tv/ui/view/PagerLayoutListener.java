package org.selvevel.cloud.tv.ui.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once after the pager has laid out its new items and gives the first one focus, so the
 * D-pad can move through them at once.
 */
final class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageItemPagerView pager;

	PagerLayoutListener(ImageItemPagerView pager) {
		this.pager = pager;
	}

	@Override
	public final void onGlobalLayout() {
		pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		View first = pager.tabContainer.getChildAt(0);
		if (first != null) {
			first.requestFocus();
		}
	}
}
