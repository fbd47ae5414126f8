package org.selvevel.cloud.tv.ui.view;

final class SelectNextRunnable implements Runnable {
    final TvShowDramaGridView gridView;

    SelectNextRunnable(TvShowDramaGridView gridViewC) {
        gridView = gridViewC;
    }

    @Override
    public final void run() {
        // Reads the selection when it runs, 120 ms after posting.
        gridView.setSelection(gridView.getSelectedItemPosition() + 1);
    }
}
