/*
 * A four-column GridView for D-pad navigation that reports when a key press tries to leave its top
 * or bottom row. Callers set an item type with setType and a listener with setOnBottomTopListener;
 * onKeyDown then passes that type with code 3 for down on the last row or 4 for up on the first
 * row, instead of moving the selection. Selection and focus changes go to a
 * SearchResultSelectionListener and a SearchResultFocusListener, each given this grid.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;
import org.selvevel.cloud.tv.R;

public class SearchResultGridView extends GridView {
    /**
     * Static, so every instance shares it; it sets the column count in init and drives the row
     * arithmetic in onKeyDown.
     */
    private static int columnCount = 4;

    public OnRangeChangedListener bottomTopListener;
    private int itemType = -1;

    public SearchResultGridView(Context context) {
        super(context);
        init();
    }

    public SearchResultGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchResultGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutParams param = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(param);

        setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        setNumColumns(columnCount);
        setVerticalScrollBarEnabled(false);
        setSelector(getContext().getResources().getDrawable(R.drawable.tranaparent));

        setOnItemSelectedListener(new SearchResultSelectionListener(this));
        setOnFocusChangeListener(new SearchResultFocusListener(this));
    }

    public void setType(int TYPE) {
        this.itemType = TYPE;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // The last row starts at (ceil(count / columns) - 1) * columns, e.g. 10 items give
        // ceil(2.5) = 3 rows and a last row from index 8, so positions above 7 count as bottom.
        // The adapter must be set before any key press.
        if (getSelectedItemPosition() > (Math.ceil(getAdapter().getCount() / (columnCount * 1.0)) - 1) * columnCount - 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && bottomTopListener != null) {
            bottomTopListener.onRangeChanged(itemType, 3);
        } else if (getSelectedItemPosition() < columnCount && keyCode == KeyEvent.KEYCODE_DPAD_UP && bottomTopListener != null) {
            bottomTopListener.onRangeChanged(itemType, 4);
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || getSelectedItemPosition() != getAdapter().getCount() - 1) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (getSelectedItemPosition() + 1) % getNumColumns() == 0) {
                if (getSelectedItemPosition() == getLastVisiblePosition()) {
                    smoothScrollBy(50, 0);
                }
                this.setSelection(getSelectedItemPosition() + 1);
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public void setOnBottomTopListener(OnRangeChangedListener onPageScrolledBottomTopListener) {
        bottomTopListener = onPageScrolledBottomTopListener;
    }
}
