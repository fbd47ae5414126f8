/*
 * Polls a ScrollViewX every 100 ms and reschedules itself as long as the scroll position keeps
 * changing.
 */
package org.selvevel.cloud.tv.ui.view;

final class ScrollIdleChecker implements Runnable {
    final ScrollViewX scrollView;

    ScrollIdleChecker(ScrollViewX scrollViewX) {
        scrollView = scrollViewX;
    }

    @Override
    public final void run() {
        int scrollY = scrollView.getScrollY();

        // Each run compares against the position saved by the previous run or by the touch-up
        // handler. An unchanged value ends the polling.
        if (scrollView.lastScrollY != scrollY) {
            if (scrollView.scrollListener != null) {
                OnScrollStopListener listener = scrollView.scrollListener;
            }
            scrollView.lastScrollY = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.scrollRunnable, 100L);
        } else if (scrollView.scrollListener != null) {
            OnScrollStopListener listener = scrollView.scrollListener;
        }
    }
}
