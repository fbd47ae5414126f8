package org.selvevel.cloud.tv.ui.view;

/**
 * Told by WheelScroller how a scroll of NetSpeedWheelView goes: it starts, moves by some pixels,
 * comes to rest (onFling, where the wheel may ask for a last move onto a whole item) and ends.
 */
public interface WheelGestureListener {
    void onDragStart();

    void onScroll(int movement);

    void onDragEnd();

    void onFling();
}
