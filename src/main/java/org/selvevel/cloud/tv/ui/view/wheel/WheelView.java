package org.selvevel.cloud.tv.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

/**
 * Vertical list of menu rows with one current row. The owner moves the current row
 * (setSelection, or setSelectionTo followed by scrollToSelection), so UP and DOWN are left to the
 * owner and the list does not move on its own. The confirm key, a touch on a row or clickItem
 * report the row to the WheelSelectListener.
 */
public class WheelView extends ListView {

	/**
	 * Either flag draws the current row's highlight while the wheel has no focus.
	 */
	public boolean highlightSelection;
	public boolean highlighted;

	private int currentPosition;
	/**
	 * True when the last move went down: a row that leaves the view is then brought in at the
	 * bottom edge, otherwise at the top edge.
	 */
	private boolean scrollDown = true;
	private WheelSelectListener selectListener;
	private final Paint highlightPaint = new Paint();

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		highlightPaint.setColor(getResources().getColor(R.color.wheel_highlight));
		// The highlight is drawn here for the current row, so the list's own selector stays clear.
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
	}

	public void setOnItemClickListener(WheelSelectListener listener) {
		selectListener = listener;
	}

	@Override
	public void setSelection(int position) {
		currentPosition = position;
		super.setSelection(position);
		invalidate();
	}

	/**
	 * Makes position the current row without scrolling; scrollToSelection then shows it.
	 */
	public void setSelectionTo(int position) {
		currentPosition = position;
	}

	public void setScrollDirection(boolean down) {
		scrollDown = down;
	}

	/**
	 * Ends any running scroll with the current row y pixels below the top.
	 */
	public void setFinalY(int y) {
		smoothScrollBy(0, 0);
		setSelectionFromTop(currentPosition, y);
	}

	/**
	 * Scrolls only when the current row is not wholly shown.
	 */
	public void scrollToSelection() {
		View row = getChildAt(currentPosition - getFirstVisiblePosition());
		if (row == null || row.getTop() < getPaddingTop()
				|| row.getBottom() > getHeight() - getPaddingBottom()) {
			int rowHeight = row != null ? row.getHeight()
					: (getChildCount() > 0 ? getChildAt(0).getHeight() : 0);
			int y = scrollDown ? getHeight() - getPaddingTop() - getPaddingBottom() - rowHeight : 0;
			setSelectionFromTop(currentPosition, Math.max(y, 0));
		}
		invalidate();
	}

	public void updateSelection() {
		scrollToSelection();
	}

	public void refresh() {
		scrollToSelection();
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public int getCurrentIndex() {
		return currentPosition;
	}

	public int getCurrentItem() {
		return currentPosition;
	}

	/**
	 * Reports position as clicked and makes it the current row.
	 */
	public void clickItem(int position) {
		currentPosition = position;
		invalidate();
		if (selectListener != null) {
			selectListener.onItemSelected(position);
		}
	}

	public void selectItem(int position) {
		clickItem(position);
	}

	public void scrollTo(int position) {
		clickItem(position);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (selectListener == null) {
			return super.performItemClick(view, position, id);
		}
		clickItem(position);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return false;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (event.getRepeatCount() == 0 && currentPosition >= 0
					&& currentPosition < getCount()) {
				clickItem(currentPosition);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return false;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (hasFocus() || highlighted || highlightSelection) {
			View row = getChildAt(currentPosition - getFirstVisiblePosition());
			if (row != null) {
				canvas.drawRect(row.getLeft(), row.getTop(), row.getRight(), row.getBottom(),
						highlightPaint);
			}
		}
		super.dispatchDraw(canvas);
	}
}
