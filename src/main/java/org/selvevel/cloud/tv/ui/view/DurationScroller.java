package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The page scroller of AutoScrollViewPager: every page scroll takes its usual duration times the
 * factor last applied.
 */
final class DurationScroller extends Scroller {
    private double scrollFactor = 1;

    DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    void applyScrollFactor(double factor) {
        scrollFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
