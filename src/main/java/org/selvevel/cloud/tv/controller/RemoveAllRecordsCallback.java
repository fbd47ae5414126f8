package org.selvevel.cloud.tv.controller;

import java.util.List;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * Empties the grid once the server has cleared the history, and lets the home screen reload its
 * history row.
 */
final class RemoveAllRecordsCallback extends AsyncLoadTask<Boolean> {
    final HistoryController owner;
    final List records;

    RemoveAllRecordsCallback(HistoryController controller, List records) {
        this.owner = controller;
        this.records = records;
    }

    @Override
    public final void run() {
        if (Boolean.TRUE.equals(result)) {
            records.clear();
            owner.resetPosition();
            owner.historyAdapter.notifyDataSetChanged();
            owner.setEmptyVisible(Boolean.valueOf(true));
            owner.showMessage(R.string.operate_success);
            HistoryController.refreshHomeData();
        }
    }
}
