package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewX extends ScrollView {

    int lastScrollY;
    Runnable scrollRunnable;

    OnScrollStopListener scrollListener;

    public ScrollViewX(Context context) {
        super(context);

        init();
    }

    public ScrollViewX(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ScrollViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Called from every constructor, so the runnable and touch listener exist however the view
        // is created.
        scrollRunnable = new ScrollIdleChecker(this);


        setOnTouchListener(new ScrollTouchListener(this));
    }

    public void setOnScrollListener(OnScrollStopListener listener) {
        scrollListener = listener;
    }


    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);


        // onScrollStop fires on every change of the scroll offset.
        if (scrollListener != null) {
            scrollListener.onScrollStop();
        }
    }

    /**
     * Are we at the top of the scrollview?
     *
     * @return True is scrollview at top, false if it is not.
     */
    public final boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * Are we at the bottom of this scrollview?
     *
     * @return True is scrollview at bottom, false if it is not
     */
    public final boolean isAtBottom() {

        // Needs at least one child. Equality must be exact: a child bottom of 1200 with no padding
        // is at the bottom when scrollY is 480 and height is 720.
        View lastChild = getChildAt(getChildCount() - 1);
        int bottom = lastChild.getBottom() + getPaddingBottom();
        int sy = getScrollY() + getHeight();
        return bottom == sy;
    }

}
