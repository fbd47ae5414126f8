package org.selvevel.cloud.tv.ui.view;

/**
 * Scrolls the tab strip so that the focused tab's right edge meets the strip's right edge;
 * scrollTarget holds that scroll position.
 */
final class ScrollRightTask implements Runnable {
    final HorizontalScrollTabPagerViewBase tabStrip;

    ScrollRightTask(HorizontalScrollTabPagerViewBase tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public final void run() {
        tabStrip.smoothScrollTo(tabStrip.scrollTarget, 0);
    }
}
