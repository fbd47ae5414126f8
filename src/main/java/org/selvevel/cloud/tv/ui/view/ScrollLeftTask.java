package org.selvevel.cloud.tv.ui.view;

/**
 * Scrolls the tab strip back by the distance the focused tab lies past its left edge;
 * scrollTarget holds that (negative) distance.
 */
final class ScrollLeftTask implements Runnable {
    final HorizontalScrollTabPagerViewBase tabStrip;

    ScrollLeftTask(HorizontalScrollTabPagerViewBase tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public final void run() {
        tabStrip.smoothScrollBy(tabStrip.scrollTarget, 0);
    }
}
