package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.HistoryRecord;
import jsonrpc.api.result.CountResult;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * Adds one page of history records to the grid. The page's end becomes firstVisibleIndex and its
 * total becomes scrollOffset, so the next scroll load starts where this page ended.
 */
final class HistoryPageCallback extends AsyncLoadTask<CountResult> {
    final HistoryController owner;

    HistoryPageCallback(HistoryController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        owner.loading = false;
        owner.dismissLoadingDialog();
        if (result != null) {
            owner.firstVisibleIndex = result.end;
            owner.scrollOffset = result.total;
        }
        if (result == null || result.items == null || result.items.size() == 0) {
            // An empty page leaves the grid as it is; with no records at all the empty view shows.
            List<HistoryRecord> records = owner.getHistoryRecords();
            if (records == null || records.size() == 0) {
                owner.setEmptyVisible(Boolean.valueOf(true));
            }
            return;
        }
        owner.errorShown = false;
        owner.historyAdapter.addData(result.items, false);
        List<HistoryRecord> records = owner.getHistoryRecords();
        // Paging pauses once the grid holds the total, or when this page was not a full one.
        owner.paused = records.size() >= owner.scrollOffset
                || owner.firstVisibleIndex - result.start < owner.threshold;
        owner.historyAdapter.notifyDataSetChanged();
    }
}
