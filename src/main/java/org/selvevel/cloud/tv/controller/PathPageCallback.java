/*
 * Handles a finished folder page request for the video tab. It clears the loading state, stores
 * the page end and the total on the controller, and shows an error when the page is empty or the
 * total is 0. Otherwise it appends the folders and decides whether paging should stop.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideoPaths;
import jsonrpc.api.result.VideoPathPageResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MiscUtils;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * 文件夹分页回调
 */
final class PathPageCallback extends AsyncLoadTask<VideoPathPageResult> {
    final MediaVideoController controller;

    PathPageCallback(MediaVideoController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.hideStatus();
        controller.dismissLoadingDialog();

        // Loading is cleared before any check, so even an error result lets a new request start.
        controller.loading = false;
        if (result != null) {
            // These fields are overwritten before the validity check, so a result with no items
            // still replaces the stored end and total.
            controller.firstVisibleIndex = result.end;
            controller.scrollOffset = result.total;
        }
        // 检查返回值是否正确
        if (controller.scrollOffset == 0
                || controller.firstVisibleIndex == 0
                || result == null
                || result.items == null
                || result.items.size() == 0) {
            controller.showError(R.string.network_error_refresh,
                    R.string.kodi_network_error);
            return;
        }
        // 添加数据，更新控件
        if (result != null
                && result.items != null
                && result.items.size() > 0) {
            // This is checked before addList, so it is true only when the first page lands in an
            // empty list.
            boolean needFocus = controller.pathAdapter.getList() == null
                    || controller.pathAdapter.getList().size() == 0;

            controller.errorShown = false;
            controller.pathAdapter.addList(result.items, false);

            int begin_index = result.start;

            List<PrivVideoPaths> data = controller.getPaths();
            // Paging stops once the list holds the whole total or the page came back shorter than
            // threshold. For example, with a threshold of 20, a start of 40 and an end of 45: 45 -
            // 40 = 5 < 20, so paused becomes true.
            if ((data != null && data.size() == controller.scrollOffset)
                    || controller.firstVisibleIndex - begin_index < controller.threshold) {
                controller.paused = true;
                controller.pathAdapter.notifyDataSetChanged();
            } else {
                controller.paused = false;
                controller.pathAdapter.notifyDataSetChanged();
            }

            if (needFocus) {
                // Posting focus only for the first page stops later pages from moving the focus.
                MiscUtils.postEvent("refresh.foucs", null);
            }
        }
    }
}
