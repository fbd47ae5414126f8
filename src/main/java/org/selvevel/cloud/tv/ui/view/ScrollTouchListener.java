/*
 * Starts scroll-idle polling when a finger lifts, first recording the current scroll position as
 * the baseline.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
    final ScrollViewX scrollView;

    ScrollTouchListener(ScrollViewX scrollViewX) {
        scrollView = scrollViewX;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollView.lastScrollY = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.scrollRunnable, 100L);
        }
        // Returning false leaves the touch to the scroll view's own handling.
        return false;
    }
}
