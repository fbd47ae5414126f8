package org.selvevel.cloud.tv.ui.view;

/**
 * Told by GuideViewPager when the user swipes on past the last guide page.
 */
public interface PageFinishedListener {
	public abstract void onPageFinished();
}
