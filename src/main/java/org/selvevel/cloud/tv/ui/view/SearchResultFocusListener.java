/*
 * Mirrors grid focus into the adapter. Gaining focus marks the grid's selected item, and losing it
 * sets -1 to clear the mark.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.SearchResultBaseAdapter;

final class SearchResultFocusListener implements View.OnFocusChangeListener {
	final SearchResultGridView resultGrid;

	SearchResultFocusListener(SearchResultGridView grid) {
		resultGrid = grid;
	}

	@Override
	public final void onFocusChange(View view, boolean b) {
		((SearchResultBaseAdapter) resultGrid.getAdapter()).setSelectedPosition(b ? resultGrid.getSelectedItemPosition()
				: -1);
	}
}
