package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Base of MediaActivity's pages. The activity shows, refreshes and focuses the current page
 * through these methods.
 */
public abstract class BaseListFragment extends BaseFragment {
	/** The page's content; its focusability follows the activity's focus moves. */
	protected FrameLayout contentFrame;

	/** The page became the current one: loads its content when it has none. */
	public abstract void onPageShown();

	public abstract void setFocusability(int descendantFocusability);

	/** Loads the content again from the start. */
	public abstract void refresh();

	/** The filter the page was loaded with. */
	public abstract Bundle getFilterArgs();

	/** Whether the page has content that can take focus. */
	public abstract boolean canFocus();
}
