package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page every interval ms while auto scroll runs. Its page
 * scroller is a DurationScroller, so the factors stretch or shorten each page turn.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Time a page stays, in ms, before the next turn. */
    long interval = 3000;
    /** Duration factor of the pager's own turns. */
    double autoScrollFactor = 1.0;
    /** Duration factor of turns the user makes. */
    double swipeScrollFactor = 1.0;
    DurationScroller scroller;

    private final AutoScrollHandler handler = new AutoScrollHandler(this);

    public AutoScrollViewPager(Context context) {
        super(context);
        setupScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScroller();
    }

    /**
     * ViewPager keeps its scroller and interpolator private, so they are reached by reflection.
     * Should that fail, the pager keeps its own scroller and the factors have no effect.
     */
    private void setupScroller() {
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(getContext(),
                    (Interpolator) interpolatorField.get(null));
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = new DurationScroller(getContext(), null);
        }
    }

    public void startAutoScroll() {
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    void sendScrollMessage(long delayTimeInMills) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayTimeInMills);
    }

    /**
     * Turns to the next page, back to the first after the last.
     */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        setCurrentItem(next < adapter.getCount() ? next : 0, true);
    }
}
