package org.selvevel.cloud.tv.ui.view;

final class SelectNextRowRunnable implements Runnable {
    final TvShowDramaGridView gridView;

    SelectNextRowRunnable(TvShowDramaGridView gridViewC) {
        gridView = gridViewC;
    }

    @Override
    public final void run() {
        // Clamped to the last visible item. Selection 9 with 4 columns and last visible 11 gives
        // 11.
        int i = Math.min(
                gridView.getSelectedItemPosition() + gridView.getNumColumns(),
                gridView.getLastVisiblePosition()
        );
        gridView.setSelection(i);
    }
}
