/*
 * GridView for D-pad navigation that replaces some default key moves with a smooth scroll plus a
 * runnable posted 120 ms later to set the selection. Right on the last column wraps to the next
 * row's first item, and left on the first column wraps back. Down and up are taken over only when
 * the selection is away from the visible top. Key downs are limited to one per 100 ms, and the
 * selected child is drawn last so it overlaps its neighbours.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;
import org.selvevel.cloud.tv.R;

public class TvShowDramaGridView extends GridView {

    /**
     * Type codes for setType. Only VIEW_TYPE_2 changes behaviour in this class.
     */
    public static int VIEW_TYPE_0 = 0;
    public static int VIEW_TYPE_1 = 1;
    public static int VIEW_TYPE_2 = 2;
    public static int VIEW_TYPE_3 = 3;
    public static int VIEW_TYPE_4 = 4;
    private int selectedChildOffset;
    private int type = 0;
    private long lastKeyDownTime = 0;
    long lastDispatchTime = 0;

    public TvShowDramaGridView(Context context) {
        super(context);
    }

    /**
     * Only this constructor turns on custom drawing order, so a view built in code without
     * attributes draws its children in normal order.
     */
    public TvShowDramaGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second 100 ms gate, tracked apart from the one in dispatchKeyEvent.
        if (event.getEventTime() - lastKeyDownTime < 100) {
            return true;
        }
        lastKeyDownTime = event.getEventTime();
        // Last-column test: with 5 columns, position 9 gives 10 % 5 == 0.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                && (getSelectedItemPosition() + 1) % getNumColumns() == 0) {
            if (!isLastItemSelected()) {
                int currentRow = getRowNumber(getSelectedItemPosition());
                int lastRow = getRowNumber(getLastVisiblePosition());
                // From row 3 on for VIEW_TYPE_2, or from row 2 on otherwise, a selection in the
                // last visible row first scrolls the list by the pixel_value_20 dimension.
                if (currentRow > (type == VIEW_TYPE_2 ? 2 : 1)
                        && currentRow == lastRow) {
                    smoothScrollBy(getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.pixel_value_20), 0
                    );
                }
                smoothScrollToPosition(getSelectedItemPosition() + 1);
                // The runnable fires 120 ms after the scroll starts, so the selection changes once
                // the scroll is under way.
                postDelayed(new SelectNextRunnable(this), 120);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isLastItemSelected()) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                && (getSelectedItemPosition() + 1) % getNumColumns() == 1
                && !isFirstItemSelected()) {
            smoothScrollToPosition(getSelectedItemPosition() - 1);
            postDelayed(new SelectPreviousRunnable(this), 120);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFirstItemSelected()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setSelection(int id) {
        super.setSelection(id);
        // A selection in the first row also scrolls back 20 pixels. This applies to the row
        // runnables too, because they call this override.
        if (getSelectedItemPosition() < getNumColumns()) {
            smoothScrollBy(-20, 0);
        }
    }

    private boolean isLastItemSelected() {
        return getSelectedItemPosition() == getAdapter().getCount() - 1;
    }

    private boolean isFirstItemSelected() {
        return getSelectedItemPosition() == 0;
    }

    private int getRowNumber(int position) {
        return position / getNumColumns() + 1;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This is a separate 100 ms gate that covers key downs only. A key down arriving within
        // 100 ms of the previous key down is swallowed; key ups always pass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getEventTime() - lastDispatchTime < 100) {
                return true;
            }
            lastDispatchTime = event.getEventTime();
        }

        boolean isFirstPress = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        boolean isLastVisibleRow = false;
        boolean isFirstVisibleRow = false;
        if (isFirstPress) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                    && getEdgeZone(true) == 2) {
                int count = getAdapter().getCount();
                int columnNum = getNumColumns();
                // Finds the start of the data's last row: 23 items in 5 columns leave 3, so
                // positions 20 and up are last. With 20 items it is 15 and up.
                int modValue = count % columnNum;
                isLastVisibleRow = modValue == 0 ?
                        getSelectedItemPosition() >= count - getNumColumns() :
                        getSelectedItemPosition() >= count - modValue;
                if (!isLastVisibleRow) {
                    smoothScrollToPosition(getSelectedItemPosition() + getNumColumns());
                    postDelayed(new SelectNextRowRunnable(this), 120);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && getEdgeZone(false) == 1) {
                isFirstVisibleRow = getSelectedItemPosition() <= getNumColumns() - 1;
                if (!isFirstVisibleRow) {
                    smoothScrollToPosition(getSelectedItemPosition() - getNumColumns());
                    postDelayed(new SelectPreviousRowRunnable(this), 120);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Zone 1 means near the top: the first visible row for down, and the first two visible rows
     * for up. With 5 columns, first visible 10 and selected 18, the offset of 8 is zone 2 for down
     * and zone 1 for up.
     */
    private int getEdgeZone(boolean isDownScroll) {
        if (isDownScroll) {
            return (getSelectedItemPosition() - getFirstVisiblePosition())
                    < getNumColumns() ? 1 : 2;
        } else {
            return (getSelectedItemPosition() - getFirstVisiblePosition())
                    < (getNumColumns() * 2) ? 1 : 2;
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        selectedChildOffset = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selectedChildOffset < 0)
            return i;
        if (i == childCount - 1) {
            // The selected child swaps places with the last drawing slot, so it is drawn last and
            // on top. An offset past the end is clamped to the last slot.
            return (selectedChildOffset > i) ? (selectedChildOffset = i) : selectedChildOffset;
        }
        if (i == selectedChildOffset) {
            return childCount - 1;
        }
        return i;
    }
}
