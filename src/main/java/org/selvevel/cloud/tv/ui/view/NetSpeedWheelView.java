package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.selvevel.cloud.tv.ui.adapter.ObservableAdapter;

/**
 * A wheel of items from an ObservableAdapter with the current item centred, such as one digit of
 * the speed test. scroll spins it by a number of items; when a scroll ends, the action listeners
 * are told.
 */
public class NetSpeedWheelView extends View {

    /**
     * Pixels the items are moved from their rest place; positive shows the previous item coming
     * in from the top.
     */
    int scrollingOffset;
    boolean scrollingPerformed;
    WheelScroller scroller;

    private ObservableAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private int itemHeight;
    /** Holds the item views being drawn; it is never attached. */
    private LinearLayout itemsLayout;
    private final List<View> recycledViews = new ArrayList<View>();
    private final List<OnActionListener> actionListeners = new LinkedList<OnActionListener>();
    private final DataSetObserver dataObserver = new WheelDataObserver(this);

    public NetSpeedWheelView(Context context) {
        this(context, null);
    }

    public NetSpeedWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelScrollListener(this));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setViewAdapter(ObservableAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.setInterpolator(interpolator);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index out of range wraps round on a cyclic wheel and is ignored on another. Animated, the
     * wheel turns the shorter way to the item.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getCount() == 0) {
            return;
        }
        int count = viewAdapter.getCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            int steps = index - currentItem;
            if (cyclic) {
                int otherWay = steps > 0 ? steps - count : steps + count;
                if (Math.abs(otherWay) < Math.abs(steps)) {
                    steps = otherWay;
                }
            }
            scroll(steps, 0);
        } else {
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    /**
     * Spins the wheel forward by itemsToScroll items (back when negative) in time ms, ending on a
     * whole item.
     */
    public void scroll(int itemsToScroll, int time) {
        scroller.scroll(itemsToScroll * getItemHeight() + scrollingOffset, time);
    }

    public void addActionListener(OnActionListener listener) {
        if (!actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    public void removeActionListener(OnActionListener listener) {
        actionListeners.remove(listener);
    }

    /**
     * clearCaches drops the item views and their height, for an adapter whose views are no
     * longer valid.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout.removeAllViews();
            recycledViews.clear();
            itemHeight = 0;
            scrollingOffset = 0;
        }
        invalidate();
    }

    /**
     * No listener here waits for a scroll to start; the wheel is only redrawn.
     */
    void notifyScrollingStarted() {
        invalidate();
    }

    void notifyScrollingFinished() {
        for (OnActionListener listener : new ArrayList<OnActionListener>(actionListeners)) {
            listener.onAction();
        }
    }

    /**
     * Moves the items by delta pixels; each whole item height passed makes the previous (delta
     * positive) or next item the current one.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        if (height == 0 || viewAdapter == null || viewAdapter.getCount() == 0) {
            return;
        }
        int count = scrollingOffset / height;
        int position = currentItem - count;
        int itemCount = viewAdapter.getCount();
        if (cyclic) {
            position = (position % itemCount + itemCount) % itemCount;
        } else if (position < 0) {
            count = currentItem;
            position = 0;
        } else if (position >= itemCount) {
            count = currentItem - itemCount + 1;
            position = itemCount - 1;
        }
        scrollingOffset -= count * height;
        currentItem = position;
        invalidate();
    }

    private int getItemHeight() {
        if (itemHeight == 0 && viewAdapter != null && viewAdapter.getCount() > 0) {
            View item = getItemView(currentItem);
            if (item != null) {
                // a recycled view keeps these, as the ones taken from itemsLayout do
                item.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = item.getMeasuredHeight();
                recycledViews.add(item);
            }
        }
        return itemHeight;
    }

    private View getItemView(int index) {
        int count = viewAdapter.getCount();
        if (cyclic) {
            index = (index % count + count) % count;
        }
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(0);
        if (index < 0 || index >= count) {
            return viewAdapter.getEmptyView(convertView, itemsLayout);
        }
        return viewAdapter.getItem(index, convertView, itemsLayout);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getItemHeight();
        if (height == 0) {
            return;
        }
        // the items around the current one that can show, one more each side for the offset
        int around = (getHeight() / 2) / height + 1;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycledViews.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        for (int i = currentItem - around; i <= currentItem + around; i++) {
            View item = getItemView(i);
            if (item == null) {
                item = new View(getContext());
            }
            itemsLayout.addView(item, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        canvas.save();
        canvas.translate(0, (getHeight() - height) / 2 - around * height + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }
}
