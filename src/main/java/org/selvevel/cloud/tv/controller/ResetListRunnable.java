package org.selvevel.cloud.tv.controller;

/**
 * Loads the history again from the first page into an empty grid.
 */
final class ResetListRunnable implements Runnable {
    final HistoryController owner;

    ResetListRunnable(HistoryController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        owner.resetPosition();
        owner.historyAdapter.clearItems();
        owner.loadPage(0);
    }
}
