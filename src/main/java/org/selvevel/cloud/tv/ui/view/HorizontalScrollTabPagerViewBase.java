/*
 * Horizontal scroll strip whose single child, tabContainer, lays tab views out in a row;
 * subclasses fill it and register this class as each tab's focus listener. On a tab's focus
 * change, onFocusChange compares the tab's screen position with this view's width, sets
 * scrollTarget and posts a right or left scroll task through handler. Clicks go through
 * onTabClicked, which reads the tab's Integer tag as its index.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import org.selvevel.cloud.tv.R;

public abstract class HorizontalScrollTabPagerViewBase extends
		HorizontalScrollView implements View.OnFocusChangeListener {

	/**
	 * Set in onFocusChange just before a scroll task is posted.
	 */
	int scrollTarget = 0;

	private OnTabChangedListener tabChangedListener;
	public int selectedIndex = 0;
	private Runnable scrollRightTask = new ScrollRightTask(this);
	private Runnable scrollLeftTask = new ScrollLeftTask(this);
	protected Handler handler = new Handler();

	public HorizontalScrollTabPagerViewBase(Context context) {
		this(context, null);
	}

	public HorizontalScrollTabPagerViewBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalScrollTabPagerViewBase(Context context, AttributeSet attrs, int i) {
		// The third argument is not forwarded; the superclass always gets style 0.
		super(context, attrs, 0);
		setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		tabContainer = new LinearLayout(getContext());
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabContainer.setClipToPadding(false);
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		tabContainer.setLayoutParams(layoutparams);
		addView(tabContainer);
	}

	public void setOnTabChangedListener(OnTabChangedListener listener) {
		tabChangedListener = listener;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		if (view != null) {
			int viewWidth = view.getWidth();
			int width = getWidth();
			int location[] = new int[2];
			view.getLocationOnScreen(location);
			// Space from the tab's left screen edge to x = width. Example: width 1280, tab at x
			// 1200 and 200 wide, left-edge dimension 100: 80 + 100 < 200, so scrollTarget =
			// getLeft() + 200 - 1280.
			int offset = width - location[0];

			int receLeftedge = getContext().getResources().getDimensionPixelSize(R.dimen.channel_list_mode_left_width);
			if(offset + receLeftedge < viewWidth){
				scrollTarget = (view.getLeft() + view.getWidth()) - width;
				handler.post(scrollRightTask);
			}else
			if(location[0] < 0){
				scrollTarget = location[0];
				handler.post(scrollLeftTask);
			}
		}
	}

	protected LinearLayout tabContainer;

	protected final void onTabClicked(View view) {
		if (tabChangedListener != null) {
			// The tag must be an Integer, or the cast throws; ImageItemPagerView sets it to the
			// list index.
			int index = (Integer) view.getTag();
			tabChangedListener.onTabChanged(index);
		}
	}
}
