/*
 * Drives auto-scrolling for an AutoScrollViewPager: each message with what 0 applies the swipe
 * factor, advances the pager one step, applies the auto factor, then schedules the next message.
 * The pager is held weakly, so once it is collected the loop ends without error.
 */
package org.selvevel.cloud.tv.ui.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AutoScrollHandler extends Handler {
    private final WeakReference<AutoScrollViewPager> pagerRef;

    public AutoScrollHandler(AutoScrollViewPager pager) {
        this.pagerRef = new WeakReference(pager);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                AutoScrollViewPager pager = pagerRef.get();
                if (pager != null) {
                    DurationScroller swipeScroller = pager.scroller;
                    double swipeFactor = pager.swipeScrollFactor;
                    swipeScroller.applyScrollFactor(swipeFactor);
                    pager.scrollOnce();
                    DurationScroller autoScroller = pager.scroller;
                    double autoFactor = pager.autoScrollFactor;
                    autoScroller.applyScrollFactor(autoFactor);
                    // The wait is the interval plus the scroller's own duration, so the pause
                    // begins after the scroll animation ends.
                    pager.sendScrollMessage(pager.interval + (pager.scroller.getDuration()));
                }
                break;
        }
    }
}
