/*
 * Connects wheel gestures to NetSpeedWheelView state. A drag sets the scrolling flag and notifies
 * listeners, and each scroll step moves the offset. The drag end notifies once, resets the offset
 * to zero and redraws.
 */
package org.selvevel.cloud.tv.ui.view;

/**
 * Wheel scrolling listener.
 */
final class WheelScrollListener implements WheelGestureListener {
    final NetSpeedWheelView wheelView;

    WheelScrollListener(NetSpeedWheelView v) {
        wheelView = v;
    }

    @Override
    public final void onDragStart() {
        wheelView.scrollingPerformed = true;
        wheelView.notifyScrollingStarted();
    }

    @Override
    public final void onScroll(int movement) {
        wheelView.doScroll(movement);
        int height = wheelView.getHeight();
        // The offset is held within one view height either way, and reaching the limit stops the
        // scroller; e.g. with height 300, an offset of 340 becomes 300.
        if (wheelView.scrollingOffset > height) {
            wheelView.scrollingOffset = height;
            wheelView.scroller.stopScrolling();
        } else if (wheelView.scrollingOffset < -height) {
            wheelView.scrollingOffset = -height;
            wheelView.scroller.stopScrolling();
        }
    }

    @Override
    public final void onDragEnd() {
        if (wheelView.scrollingPerformed) {
            wheelView.notifyScrollingFinished();
            wheelView.scrollingPerformed = false;
        }
        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public final void onFling() {
        // Offsets of -1, 0 and 1 start no fling scroll.
        if (Math.abs(wheelView.scrollingOffset) > 1) {
            wheelView.scroller.scroll(wheelView.scrollingOffset, 0);
        }
    }
}
