/*
 * Grid for D-pad use that throttles key presses and takes over moves that would cross a row edge
 * or leave the visible rows. For those moves it starts a smooth scroll and posts a selection
 * runnable 120 ms later, instead of letting GridView move the selection itself; all other keys go
 * to GridView. dispatchKeyEvent and onKeyDown keep separate last-press times, and viewType only
 * changes the row threshold for the right-key nudge.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;
import org.selvevel.cloud.tv.R;

/** 选中的项目最后绘制，显示在其他项目之上 **/
public class ItemZoomGridView extends GridView {

	public static int TYPE_0 = 0;
	public static int TYPE_1 = 1;
	public static int TYPE_2 = 2;
	public static int TYPE_3 = 3;
	public static int TYPE_4 = 4;
	private int viewType = TYPE_0;
	private int selectedChildPosition;

	private long lastKeyTime = 0;
	long lastDispatchTime = 0;

	public ItemZoomGridView(Context context) {
		super(context);
	}

	public ItemZoomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor enables custom order, so a grid built with the one-argument
		// constructor draws its children in normal order.
		setChildrenDrawingOrderEnabled(true);// 打开时使能开关
	}

	@Override
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);// 真正打开开关在此！
	}

	public void setType(int type) {
		this.viewType = type;
	}

	public final int getType() {
		return viewType;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// A down arriving less than 100 ms after the last accepted one is reported as handled and
		// dropped; for downs at 1000 and 1050 ms, only the first is acted on.
		long deltaTime = event.getEventTime() - lastKeyTime;
		if (deltaTime < 100)
			return ret;
		lastKeyTime = event.getEventTime();

		// True on the last column: with 5 columns, position 4 gives 5 % 5 == 0.
		boolean isRowEnd = ((getSelectedItemPosition() + 1) % getNumColumns() == 0);
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isRowEnd) {
			if (!isLastItemSelected()) {
				int currentRow = getRowNumber(getSelectedItemPosition());
				int lastRow = getRowNumber(getLastVisiblePosition());
				// Rows are 1-based; when the selection sits on the last visible row and past row 1
				// (row 2 for TYPE_2), the list is first scrolled by the pixel_value_20 dimension.
				if (currentRow > (viewType == ItemZoomGridView.TYPE_2 ? 2 : 1) && currentRow == lastRow)
					smoothScrollBy(getContext().getResources().getDimensionPixelSize(R.dimen.pixel_value_20), 0);
				smoothScrollToPosition(getSelectedItemPosition() + 1);
				postDelayed(new SelectNextRunnable(this), 120);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isLastItemSelected()) {
			// 最后一项时忽略右键
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (getSelectedItemPosition() + 1) % getNumColumns() == 1
				&& !isFirstItemSelected()) {
			smoothScrollToPosition(getSelectedItemPosition() - 1);
			postDelayed(new SelectPreviousRunnable(this), 120);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFirstItemSelected()) {
			// 第一项时忽略左键
		} else
			ret = super.onKeyDown(keyCode, event);

		return ret;
	}

	@Override
	public void setSelection(int position) {
		super.setSelection(position);
		// A selection that lands in the first row also scrolls the list up by 20 px.
		if (getSelectedItemPosition() < getNumColumns())
			smoothScrollBy(-20, 0);
	}

	private boolean isLastItemSelected() {
		return getSelectedItemPosition() == getAdapter().getCount() - 1;
	}

	private boolean isFirstItemSelected() {
		return getSelectedItemPosition() == 0;
	}

	private int getRowNumber(int item) {
		return item / getNumColumns() + 1;
	}

	/**
	 * This throttle covers key-downs only. A down within 100 ms of the last down let through is
	 * consumed; every up reaches the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			long deltaTime = event.getEventTime() - lastDispatchTime;
			if (deltaTime < 100)
				return ret;
			lastDispatchTime = event.getEventTime();
		}

		boolean firstPress = (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN);
		if (firstPress) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
				// Down is taken over only once the selection is at least one full row below the
				// first visible position.
				if (getVisibleEdgeState(true) == 2) {
					int count = getAdapter().getCount();
					boolean eol = false;
					// eol marks the last row, which starts at count - columns when rows are full
					// and at count - count % columns otherwise; with 12 items in 5 columns it
					// starts at 10, so positions 10 and 11 fall to GridView.
					if (count % getNumColumns() == 0)
						eol = (getSelectedItemPosition() >= (count - getNumColumns()));
					else
						eol = (getSelectedItemPosition() >= (count - (count % getNumColumns())));
					if (!eol) {
						smoothScrollToPosition(getSelectedItemPosition() + getNumColumns());
						postDelayed(new SelectNextRowRunnable(this), 120);
						return ret;
					}
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
				// Up is taken over only while the selection is within the first two visible rows
				// and not on the grid's first row.
				if (getVisibleEdgeState(false) == 1) {
					boolean eofr = (getSelectedItemPosition() <= getNumColumns() - 1);
					if (!eofr) {
						smoothScrollToPosition(getSelectedItemPosition() - getNumColumns());
						postDelayed(new SelectPreviousRowRunnable(this), 120);
						return ret;
					}
				}
			}
		}
		ret = super.dispatchKeyEvent(event);
		return ret;
	}

	/**
	 * Returns 2 when the selection's offset from the first visible position reaches one row
	 * (firstOrLast true) or two rows (false), else 1; with 5 columns, first visible 10 and
	 * selection 17, the offset 7 gives 2 and 1.
	 */
	private int getVisibleEdgeState(boolean firstOrLast) {
		if (firstOrLast)
		{
			if (getSelectedItemPosition() - getFirstVisiblePosition() >= getNumColumns())
				return 2;
			return 1;
		}

		if (getSelectedItemPosition() - getFirstVisiblePosition() >= (getNumColumns() * 2))
			return 2;
		return 1;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Swaps the selected child with the last drawing slot so it is drawn on top: with 10
		// children and selected child 3, slot 3 draws child 9 and slot 9 draws child 3. A negative
		// offset, as when nothing is selected, leaves the order unchanged.
		selectedChildPosition = getSelectedItemPosition() - getFirstVisiblePosition();

		if (selectedChildPosition >= 0) {
			if (i == childCount - 1) {
				if (selectedChildPosition > i)
					selectedChildPosition = i;

				i = selectedChildPosition;
			} else if (i == selectedChildPosition)
				i = childCount - 1;
		}

		return i;
	}

}
