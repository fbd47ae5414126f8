/*
 * Passes each item selection in the search result grid to its adapter as the selected position.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.adapter.SearchResultBaseAdapter;

final class SearchResultSelectionListener implements
		AdapterView.OnItemSelectedListener {
	final SearchResultGridView resultGrid;

	SearchResultSelectionListener(SearchResultGridView grid) {
		resultGrid = grid;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
		((SearchResultBaseAdapter) resultGrid.getAdapter()).setSelectedPosition(i);
	}

	/**
	 * When nothing is selected, the adapter keeps its last selected position.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
