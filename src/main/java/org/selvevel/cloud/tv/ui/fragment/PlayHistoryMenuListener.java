/*
 * Forwards a picked play-history menu index to the fragment's history controller.
 */
package org.selvevel.cloud.tv.ui.fragment;

import org.selvevel.cloud.tv.controller.IndexListener;

final class PlayHistoryMenuListener implements IndexListener {
	final PlayHistoryFragment owner;
	PlayHistoryMenuListener(PlayHistoryFragment fragment) {
		owner = fragment;
	}
	@Override
	public final void onIndexChanged(int parent) {
		// Index 0 deletes the selected record and 1 clears everything; any other index does
		// nothing.
		if(parent == 0){
			owner.historyController.deleteSelectedRecord();
		}else if(parent == 1){
			owner.historyController.clearHistory();
		}
	}
}
