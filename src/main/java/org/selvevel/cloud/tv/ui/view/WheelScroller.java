package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Runs the animated scrolls of NetSpeedWheelView and reports each step to its
 * WheelGestureListener as a pixel movement. A positive distance moves the items up, towards the
 * following ones.
 */
final class WheelScroller {
    /** Duration of a scroll given no time of its own. */
    private static final int DEFAULT_DURATION = 400;
    private static final int FRAME_DELAY = 10;

    private final Context context;
    private final WheelGestureListener listener;
    private final Handler handler = new Handler();
    private Scroller scroller;
    private int lastY;
    private boolean running;
    /** Set while the scroll asked for at rest (onFling) runs. */
    private boolean settling;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = lastY - y;
            lastY = y;
            if (delta != 0) {
                listener.onScroll(delta);
            }
            if (scroller.isFinished()) {
                onScrollEnd();
            } else {
                handler.postDelayed(this, FRAME_DELAY);
            }
        }
    };

    WheelScroller(Context context, WheelGestureListener listener) {
        this.context = context;
        this.listener = listener;
        scroller = new Scroller(context);
    }

    void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * time 0 takes the default duration.
     */
    void scroll(int distance, int time) {
        handler.removeCallbacks(frameTask);
        scroller.forceFinished(true);
        lastY = 0;
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : DEFAULT_DURATION);
        if (!running) {
            running = true;
            listener.onDragStart();
        }
        handler.post(frameTask);
    }

    void stopScrolling() {
        scroller.forceFinished(true);
    }

    private void onScrollEnd() {
        if (!settling) {
            settling = true;
            listener.onFling();
            if (!scroller.isFinished()) {
                // the listener started a last move; it ends here again
                return;
            }
        }
        settling = false;
        running = false;
        listener.onDragEnd();
    }
}
