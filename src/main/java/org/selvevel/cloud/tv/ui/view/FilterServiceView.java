/*
 * Composite filter screen that inflates fragment_filter, with a filter grid, an item grid, an
 * index list and a scroll view split over a left and a right panel. dispatchKeyEvent decides every
 * focus hand-off among them. Down from the filter grid's last row blocks the left panel, opens the
 * right one and notifies the listener, and up from the item grid's first row does the reverse. All
 * row arithmetic assumes pageSize (7) cells per row, and long filter grids are kept in view by
 * scrolling the scroll view in whole cell heights.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.selvevel.cloud.tv.R;

public class FilterServiceView extends FrameLayout {

	public FilterServiceView(Context context) {
		super(context);
		initViews(context);
	}

	public FilterServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Only this constructor blocks focus to descendants of the whole view; the code
		// constructor leaves the default.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * Used without a null check on vertical hand-offs, so it must be set before such keys arrive.
	 */
	private FilterListener listener;

	public void setListener(FilterListener _listener) {
		this.listener = _listener;
	}

	private FilterGirdView filterGrid;
	private ItemZoomGridView itemGrid;
	private ListView listView;
	private LinearLayout leftPanel;
	private ScrollView scrollView;
	private RelativeLayout rightPanel;
	/**
	 * Cells per row assumed by every row helper; rowIndex repeats the same 7 as a literal.
	 */
	private int pageSize = 7;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isDown = false;
		isDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& isInLastRow(filterGrid)) {
			// Order matters: notify the listener, block the left panel, allow the right panel,
			// then request focus so it can land inside the right panel.
			if (filterGrid.isFocused()) {
				listener.onNavigate(KeyEvent.KEYCODE_DPAD_DOWN);
				leftPanel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
				rightPanel.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
				rightPanel.requestFocus();
				return true;
			} else if (listView.isFocused()) {
				// The index list wraps: down on item 26 goes to item 0, and up on item 0 (further
				// below) goes to 26.
				if (listView.getSelectedItemPosition() == 26) {
					listView.setSelection(0);
					return true;
				}
			}
		}

		// Filter grids of more than two rows scroll so that the top of the row above the selection
		// is shown. Example: index 15 gives rowIndex 3; with cells 60 px high the view scrolls to
		// y = 120.
		if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& filterGrid.getAdapter().getCount() > pageSize * 2
				&& !isInLastRow(filterGrid) && rowIndex(filterGrid) != 1) {
			int viewY = 0;
			if (filterGrid.getSelectedView() != null) {
				viewY = filterGrid.getSelectedView().getHeight()
						* (rowIndex(filterGrid) - 1);
			}
			scrollView.smoothScrollTo(0, viewY);
		}
		// Down in the item grid's last row is consumed, so focus stays in that grid.
		if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& (itemGrid.isFocused() && isInLastRow(itemGrid))) {
			return true;
		}
		// Up from a middle row scrolls one row higher than down does: rowIndex 3 with 60 px cells
		// gives y = 60.
		if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_UP
				&& filterGrid.getAdapter().getCount() > pageSize * 2
				&& !isInFirstRow(filterGrid) && !isInLastRow(filterGrid)) {
			int viewY = 0;
			if (filterGrid.getSelectedView() != null) {
				viewY = filterGrid.getSelectedView().getHeight()
						* (rowIndex(filterGrid) - 2);
			}
			scrollView.smoothScrollTo(0, viewY);
		}
		// The first two branches of this chain end at the final return true; only the else branch
		// can reach the superclass.
		if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_UP
				&& isInFirstRow(itemGrid) && itemGrid.isFocused()) {
			listener.onNavigate(KeyEvent.KEYCODE_DPAD_UP);
			leftPanel.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
			rightPanel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
			filterGrid.requestFocus();
		} else if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_UP
				&& listView.isFocused() && listView.getSelectedItemPosition() == 0) {
			listView.setSelection(26);
		} else {
			// Left at a row start in either grid is consumed; left in the list sends focus back to
			// the item grid.
			if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (itemGrid.isFocused() && isRowStart(itemGrid))
					return true;
				if (filterGrid.isFocused() && isRowStart(filterGrid))
					return true;
				if (listView.isFocused()) {
					itemGrid.requestFocus();
					return true;
				}
			}
			if (isDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					&& itemGrid.isFocused()) {
				// Uses a 1-based position: right on a row end (a multiple of pageSize) or on the
				// last item moves focus to the list. Example: index 13 gives position 14 = 2*7.
				int position = itemGrid.getSelectedItemPosition() + 1;
				int count = itemGrid.getAdapter().getCount();
				boolean needScrollRight = false;
				for (int i = pageSize; i <= count; i += pageSize) {
					if (position == i) {
						needScrollRight = true;
						break;
					}
				}
				if (needScrollRight) {
					listView.requestFocus();
					return true;
				}
				if (itemGrid.getSelectedItemPosition() + 1 == itemGrid
						.getAdapter().getCount()) {
					listView.requestFocus();
					return true;
				}
			}

			// The list is hidden while the filter grid holds focus and shown otherwise, rechecked
			// on each event that reaches this point.
			if (filterGrid.isFocused()) {
				listView.setVisibility(View.INVISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
			}
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	private void initViews(Context context) {
		// The inflated tree is added as a child of this layout, and every view below is looked up
		// inside it.
		View moreView = inflate(context, R.layout.fragment_filter, null);
		filterGrid = (FilterGirdView) moreView.findViewById(R.id.type_grid);
		itemGrid = (ItemZoomGridView) moreView.findViewById(R.id.item_gridview);
		leftPanel = (LinearLayout) moreView.findViewById(R.id.left_panel);
		rightPanel = (RelativeLayout) moreView.findViewById(R.id.right_panel);
		listView = (ListView) moreView.findViewById(R.id.index_view);
		scrollView = (ScrollView) moreView.findViewById(R.id.scrollView);
		addView(moreView);
	}

	/**
	 * First row means 1-based positions 1 to 7.
	 */
	private boolean isInFirstRow(GridView gridView) {
		return gridView.getSelectedItemPosition() + 1 <= pageSize;
	}

	/**
	 * True when the 1-based position is 1, 8, 15, and so on up to count, which is the first
	 * column.
	 */
	private boolean isRowStart(GridView gridView) {
		boolean needScrollRight = false;
		int position = gridView.getSelectedItemPosition() + 1;
		int count = gridView.getAdapter().getCount();
		for (int i = 1; i <= count; i += pageSize) {
			if (position == i) {
				needScrollRight = true;
				break;
			}
		}
		return needScrollRight;
	}

	/**
	 * Example: 20 items gives row = 1; since 20 % 7 != 0 the threshold is 14, so positions 14 to
	 * 19 count. With 14 items the threshold is 7, so positions 7 to 13 count.
	 */
	private boolean isInLastRow(GridView girdView) {
		int selectedPosition = girdView.getSelectedItemPosition();
		int count = girdView.getAdapter().getCount();
		int row = count / pageSize - 1;
		if (count % pageSize == 0) {
			if ((selectedPosition - row * pageSize) >= 0) {
				return true;
			}
		} else {
			if ((selectedPosition - (row + 1) * pageSize) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ceiling division of the 1-based position by 7: index 13 gives 14/7 = 2, and index 14 gives
	 * 15/7 rounded up to 3.
	 */
	private static int rowIndex(GridView view) {
		int position = view.getSelectedItemPosition() + 1;
		int right = 7;
		int result = position / right;
		if (position % right != 0) {
			result++;
		}
		return result;
	}
}
