package org.selvevel.cloud.tv.controller;

import java.util.List;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * Takes the deleted record out of the grid once the server has removed it, and lets the home
 * screen reload its history row.
 */
final class RemoveRecordCallback extends AsyncLoadTask<Boolean> {
    final HistoryController owner;
    final List records;
    final int index;

    RemoveRecordCallback(HistoryController controller, List records, int index) {
        this.owner = controller;
        this.records = records;
        this.index = index;
    }

    @Override
    public final void run() {
        if (Boolean.TRUE.equals(result)) {
            records.remove(index);
            // The server's list moved up by one, and so do the paging marks.
            owner.scrollOffset--;
            owner.firstVisibleIndex--;
            owner.historyAdapter.notifyDataSetChanged();
            if (records.isEmpty()) {
                owner.setEmptyVisible(Boolean.valueOf(true));
            }
            owner.showMessage(R.string.operate_success);
            HistoryController.refreshHomeData();
        }
    }
}
