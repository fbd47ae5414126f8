/*
 * ViewPager for a guide that reports a left swipe made on page index 1 to a PageFinishedListener
 * in place of normal paging. It records x at each touch-down and, on release, treats a move of
 * more than 50 px to the left as the swipe.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GuideViewPager extends ViewPager {

	public GuideViewPager(Context context) {
		super(context);
	}
	
	public GuideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private PageFinishedListener pageFinishedListener;
	private float downX;
	
	public void setOnPageFinishedListener(PageFinishedListener listener){
		this.pageFinishedListener = listener;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			float touchX = ev.getX();
			float deltaX = touchX - downX;
			// Example: down at x = 300 and up at x = 200 gives deltaX -100, which qualifies; the
			// up event is then consumed before the pager sees it.
			if (getCurrentItem() == 1 && deltaX < -50
					&& pageFinishedListener != null) {
				pageFinishedListener.onPageFinished();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
