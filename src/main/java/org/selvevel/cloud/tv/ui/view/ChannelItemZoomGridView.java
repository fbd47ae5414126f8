/*
 * A GridView for D-pad use that throttles key presses, scrolls by a fixed step at the visible
 * edges and draws the selected cell above its neighbours. dispatchKeyEvent handles up and down:
 * when the selection would leave the visible rows, it scrolls by scrollStep and posts a runnable
 * 320 ms later to move the selection. onKeyDown does the same for left and right at the ends of a
 * row and stops movement past the first and last items. scrollStep is read only by the constructor
 * that takes attributes, so the one-argument constructor leaves it 0.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;

import org.selvevel.cloud.tv.R;

public class ChannelItemZoomGridView extends GridView {

	/**
	 * These constants are public and not final; getRowMode only ever returns MODE_FIRST_ROW or
	 * MODE_LAST_ROW.
	 */
	public static int MODE_NONE = 0;
	public static int MODE_FIRST_ROW = 1;
	public static int MODE_LAST_ROW = 2;
	public static int MODE_THIRD = 3;
	public static int MODE_FOURTH = 4;

	private int type = 0;

	public ChannelItemZoomGridView(Context context) {
		super(context);
	}

	public ChannelItemZoomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, getChildDrawingOrder below would not be called.
		this.setChildrenDrawingOrderEnabled(true);
		this.setSmoothScrollbarEnabled(true);
		this.scrollStep = context.getResources().getDimensionPixelSize(
				R.dimen.scroll_step);
	}

	@Override
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);
	}

	public void setType(int type) {
		this.type = type;
	}

	private long lastVerticalKeyTime = 0;
	/**
	 * Holds the time of every key-down seen by dispatchKeyEvent, whatever the key.
	 */
	long lastHorizontalKeyTime = 0;
	private int scrollStep;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ignore = true;
		// Any key-down less than 100 ms after the previous key-down is swallowed.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getEventTime() - lastHorizontalKeyTime < 100) {
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			lastHorizontalKeyTime = event.getEventTime();
		}
		final boolean firstPress = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);

		if (firstPress) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
				// lastPostion is true when the selection is in the grid's final row: with 10 items
				// and 4 columns, 10 % 4 = 2, so positions 8 and 9 count; with 8 items the
				// remainder is 0, so positions 4 to 7 count.
				if (getRowMode() == MODE_LAST_ROW) {
					int count = getAdapter().getCount();
					int column = getNumColumns();
					boolean lastPostion = false;
					if (count % column == 0) {
						if (getSelectedItemPosition() >= count
								- getNumColumns()) {
							lastPostion = true;
						}
					} else {
						if (getSelectedItemPosition() >= (count - count
								% column)) {
							lastPostion = true;
						}
					}
					if (!lastPostion) {
						// The scroll takes 300 ms, and the next row is selected 320 ms later, once
						// the scroll has finished; the key is consumed.
						smoothScrollBy(scrollStep, 300);
						this.postDelayed(
								new SelectNextRowRunnable(this), 320);
						ignore = true;
					} else {
						ignore = super
								.dispatchKeyEvent(event);
					}
				} else {
					ignore = super
							.dispatchKeyEvent(event);
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
				if (getRowMode() == MODE_FIRST_ROW) {
					// The grid's first row is positions 0 to numColumns - 1, where up is left to
					// the default handler.
					if (getSelectedItemPosition() <= getNumColumns() - 1) {
						// when the focus is at the first row, let it call the
						// default handler
						ignore = super
								.dispatchKeyEvent(event);
					} else {
						// 第一行时上键，焦点滑动的最后一钟情况,但是第一行不是第一个
						smoothScrollBy(-scrollStep, 300);
						this.postDelayed(new SelectPreviousRowRunnable(this),
								320);
						ignore = true;
					}
				} else {
					ignore = super
							.dispatchKeyEvent(event);
				}
			} else {
				ignore = super
						.dispatchKeyEvent(event);
			}
		} else {
			ignore = super
					.dispatchKeyEvent(event);
		}
		return ignore;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A second 100 ms throttle with its own timestamp; events that reach here through
		// dispatchKeyEvent have already passed that method's check.
		if (event.getEventTime() - lastVerticalKeyTime < 100) {
			return true;
		}

		lastVerticalKeyTime = event.getEventTime();
		// handle horizontal scrolling
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& ((getSelectedItemPosition() + 1) % getNumColumns() == 0)) {
			if (!isLastItem()) {
				if (getSelectedItemPosition() == getLastVisiblePosition()) {
					smoothScrollBy(scrollStep, 300);
				} else {
					smoothScrollToPosition(getSelectedItemPosition() + 1);
				}
				this.postDelayed(
						new SelectNextRunnable(this), 320);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isLastItem()) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				&& ((getSelectedItemPosition() + 1) % getNumColumns() == 1)) {
			if (!isFirstItem()) {
				if (getSelectedItemPosition() == getFirstVisiblePosition()) {
					smoothScrollBy(-scrollStep, 300);
				} else {
					smoothScrollToPosition(getSelectedItemPosition() - 1);
				}
				this.postDelayed(new SelectPreviousRunnable(this), 320);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFirstItem()) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private boolean isLastItem() {
		return getSelectedItemPosition() == getAdapter().getCount() - 1;
	}

	private boolean isFirstItem() {
		return getSelectedItemPosition() == 0;
	}

	/**
	 * Rows are measured from the first visible position: a selection at least numColumns past it
	 * is treated as the last row, so with more than two visible rows the middle rows count as last
	 * too.
	 */
	private int getRowMode() {
		final int relativePosition = getSelectedItemPosition()
				- getFirstVisiblePosition();
		if (relativePosition >= getNumColumns()) {
			return MODE_LAST_ROW;
		} else {
			return MODE_FIRST_ROW;
		}
	}

	private int relativePosition;

	// Draws the selected child last so it stays on top of its neighbours
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// The selected child swaps places with the final drawing slot: with 6 children and
		// relativePosition 2, the order is 0,1,5,3,4,2. A relativePosition past the last index is
		// clamped, which leaves the order unchanged, and a negative one gives the identity order.
		relativePosition = getSelectedItemPosition() - getFirstVisiblePosition();
		if (relativePosition >= 0) {
			if (i == childCount - 1) {
				if (relativePosition > i) {
					relativePosition = i;
				}
				return relativePosition;
			} else if (i == relativePosition) {
				return childCount - 1;
			}
		}
		return i;
	}
}
