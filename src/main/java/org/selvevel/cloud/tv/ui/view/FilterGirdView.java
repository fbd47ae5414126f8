/*
 * Grid for filter choices that wraps D-pad left and right across row edges and moves up or down a
 * row itself near the visible edges. Key-downs that come less than 100 ms after the previous
 * accepted one are dropped, and the selected cell is drawn above its neighbours. Each cross-row
 * move takes two steps: a smooth scroll toward the target position, then a Runnable posted 120 ms
 * later. The value given to setType only changes which row counts as the first one that may get an
 * extra horizontal nudge.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;
import org.selvevel.cloud.tv.R;

public class FilterGirdView extends GridView {

	/**
	 * Holds one of the MODE_ values; onKeyDown distinguishes only MODE_GROUPED from the rest.
	 */
	private int type = MODE_NORMAL;
	public static int MODE_NORMAL = 0;
	public static int MODE_ONE = 1;
	public static int MODE_GROUPED = 2;
	public static int MODE_THREE=3;
	public static int MODE_FOUR=4;
	/**
	 * Selected cell's child index, recomputed on every getChildDrawingOrder call.
	 */
	private int selectedChildIndex;

	/**
	 * Event time of the last key accepted by onKeyDown; dispatchKeyEvent keeps its own separate
	 * timestamp.
	 */
	private long lastKeyTime = 0;

	public FilterGirdView(Context context) {
		super(context);
	}

	public FilterGirdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// getChildDrawingOrder is consulted only when this is enabled, and only this constructor
		// enables it, so a grid built from code draws in default order.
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
		boolean result = true;
		// A key arriving under 100 ms after the last accepted one is reported as handled but does
		// nothing.
		if (event.getEventTime() - lastKeyTime < 100) {
			return result;
		}
		lastKeyTime = event.getEventTime();
		boolean isItemAtRight = ((getSelectedItemPosition() + 1)
				% getNumColumns() == 0 ? true : false);
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isItemAtRight) {
			if (isLastPosition()) {
				return result;
			}
			// Rows are 1-based as in rowOf: grouped mode needs the selection below row 2, other
			// modes below row 1, before nudging.
			int firstRow = 2;
			int selectedRow = rowOf(getSelectedItemPosition());
			int lastVisibleRow = rowOf(getLastVisiblePosition());
			if (type == MODE_GROUPED) {
				firstRow = 2;
			} else {
				firstRow = 1;
			}
			// Example: 5 columns, selected position 9 gives row 2, and last visible 9 also gives
			// row 2; in MODE_NORMAL 2 > 1, so the grid scrolls by the pixel_value_20 dimension.
			if (selectedRow > firstRow && selectedRow == lastVisibleRow) {
				smoothScrollBy(getContext().getResources()
						.getDimensionPixelSize(R.dimen.pixel_value_20), 0);
			}
			smoothScrollToPosition(getSelectedItemPosition() + 1);
			// The next-cell move is left to SelectNextRunnable, posted 120 ms after the scroll
			// starts.
			postDelayed(new SelectNextRunnable(this), 120);
			return result;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isLastPosition()) {
			return result;
		}
		boolean isItemAtLeft = ((getSelectedItemPosition() + 1)
				% getNumColumns() == 1 ? true : false);

		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isItemAtLeft) {
			if (isFirstPosition()) {
				return result;
			}
			smoothScrollToPosition(getSelectedItemPosition() - 1);
			postDelayed(new SelectPreviousRunnable(this), 120);
			return result;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFirstPosition()) {
			return result;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setSelection(int position) {
		super.setSelection(position);
		// After any selection in the first row (position below the column count), the list scrolls
		// 20 pixels back toward its start.
		if (getSelectedItemPosition() < getNumColumns()) {
			smoothScrollBy(-20, 0);
		}
	}

	private boolean isLastPosition() {
		return getSelectedItemPosition() == getAdapter().getCount() - 1;
	}

	private boolean isFirstPosition() {
		return getSelectedItemPosition() == 0;
	}

	/**
	 * 1-based row: with 5 columns, position 7 gives 7/5+1 = 2.
	 */
	private int rowOf(int pos) {
		return pos / getNumColumns() + 1;
	}

	long lastDispatchTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// This applies only to key-downs; every up reaches the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getEventTime() - lastDispatchTime < 100) {
				return true;
			}
			lastDispatchTime = event.getEventTime();
		}
		// Only the first down of a press (repeat count 0) triggers the row moves below; held-key
		// repeats go to the superclass.
		boolean isDown = false;
		isDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;

		if (isDown) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
				// A state of 2 means the selection is not in the top visible row, so down is
				// handled here only below that row.
				if (getEdgeRowState(true) == 2) {
					int itemCount = getAdapter().getCount();
					int columns = getNumColumns();
					boolean isLastRow = false;
					// Start of the last row: 12 items in 4 columns gives 8; 10 items in 4 columns
					// gives 10-2 = 8; positions from there on are in the last row.
					if (itemCount % columns == 0) {
						isLastRow = getSelectedItemPosition() >= (itemCount - getNumColumns());
					} else {
						isLastRow = getSelectedItemPosition() >= (itemCount - itemCount % columns);
					}
					if (!isLastRow){
						smoothScrollToPosition(getSelectedItemPosition()
								+ getNumColumns());
						postDelayed(new SelectNextRowRunnable(this), 120);
						return true;
					}
				}

			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
				// A state of 1 here means the selection is within the first two visible rows.
				if (getEdgeRowState(false) == 1) {
					// Selection in the grid's first row has nothing above it, so the superclass
					// handles the key.
					if (getSelectedItemPosition() <= (getNumColumns() - 1)){
						return super.dispatchKeyEvent(event);
					}
					smoothScrollToPosition(getSelectedItemPosition()
							- getNumColumns());
					postDelayed(new SelectPreviousRowRunnable(this), 120);
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns 1 when the selection lies in the first visible row (isTopEdge true) or in the first
	 * two visible rows (false), otherwise 2. Example: 4 columns, first visible 8, selected 13:
	 * 13-8 = 5 is not below 4, so true gives 2; 5 is below 8, so false gives 1.
	 */
	private int getEdgeRowState(boolean isTopEdge) {
		int state = 2;
		if (isTopEdge) {
			if (getSelectedItemPosition() - getFirstVisiblePosition() < getNumColumns()) {
				state = 1;
			}
		} else {
			if (getSelectedItemPosition() - getFirstVisiblePosition() < getNumColumns() * 2) {
				state = 1;
			}
		}
		return state;
	}

	// Draws the selected child last so that it appears on top of the others.
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		selectedChildIndex = getSelectedItemPosition() - getFirstVisiblePosition();  
		// A negative index means the selection is above the visible children, and default order is
		// kept.
		if (selectedChildIndex >= 0) {  
			// Swaps two draw slots: the last slot draws the selected child, and the selected
			// child's slot draws the last child. An index past the last child is clamped to it.
			// Example: 6 children, selected 2: i=2 returns 5 and i=5 returns 2.
			if (i == childCount - 1) {  
				if (selectedChildIndex > i) {  
					selectedChildIndex = i;  
	}  
	return selectedChildIndex;  
			} else if (i == selectedChildIndex) {  
	return childCount - 1;  
			}  
	}  
	return i;  
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring height as AT_MOST a very large value lets the grid take its full content
		// height. Integer.MAX_VALUE >> 2 still fits the size bits of a MeasureSpec.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
