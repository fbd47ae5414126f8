/*
 * Reloads the video tab from its first page as a delayed task. It sets the grid style for the
 * current show type, empties the matching adapter, attaches it to the grid and requests offset 0,
 * which is the same sequence onEvent runs for a show-type change.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;

final class GridRefreshRunnable implements Runnable {
    final MediaVideoController controller;

    GridRefreshRunnable(MediaVideoController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {

        // 根据类型加载数据
        if (MediaVideoController.isGridMode()) {
            // The adapter is emptied before it goes back on the grid, so the grid stays empty
            // until the first page arrives.
            controller.setGridType(ItemZoomGridView.TYPE_2);
            controller.videoAdapter.clear();
            // 更新适配器
            controller.gridView.setAdapter(controller.videoAdapter);
            // 加载数据
            controller.loadVideos(0);
        } else {
            controller.setGridType(ItemZoomGridView.TYPE_3);
            controller.pathAdapter.clear();
            // 更新适配器
            controller.gridView.setAdapter(controller.pathAdapter);
            // 加载数据
            controller.loadPaths(0);
        }
    }
}
