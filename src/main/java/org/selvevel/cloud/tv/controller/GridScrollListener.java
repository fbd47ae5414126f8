/*
 * On every scroll callback, stores the index of the last visible item in the grid and passes it to
 * onGridScrolled. For example, with item 12 first and 8 items visible, the index is 19.
 * Scroll-state changes are ignored.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.AbsListView;

import renterix.me.vms.lib.util.AppLogger;

final class GridScrollListener implements AbsListView.OnScrollListener {
    final  GridBaseController grid;
    GridScrollListener(GridBaseController gridBaseController) {
        grid = gridBaseController;
    }
    public final void onScrollStateChanged(AbsListView gridView, int scrollState) {
        switch (scrollState) {
            case 0:
            default:
                break;
        }
    }

    public final void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AppLogger.debug((new StringBuilder("LibraryMediaBaseController OnScrollListener onScroll firstVisibleItem ")).append(firstVisibleItem).append(" visibleItemCount ").append(visibleItemCount).append("totalItemCount").append(totalItemCount).toString());
        grid.lastVisibleIndex = (firstVisibleItem + visibleItemCount) - 1;
        grid.onGridScrolled(arg0, grid.lastVisibleIndex);
    }
}
