/*
 * Handles a finished page of single videos for the video tab. It clears loading, stores the page
 * end and the total on MediaVideoController, and shows an error for an empty page or a zero total.
 * Otherwise it appends the videos, sets paused when no more pages should load, and asks for focus
 * after the first page.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideo;
import jsonrpc.api.result.VideoPageResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MiscUtils;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * 视频分页回调
 */
final class VideoPageCallback extends AsyncLoadTask<VideoPageResult> {
    final MediaVideoController controller;

    VideoPageCallback(MediaVideoController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Loading is cleared before validation, so a failed or empty page never blocks a later
        // request.
        controller.loading = false;

        controller.hideStatus();
        controller.dismissLoadingDialog();

        // 设置偏移量
        if (result != null) {
            // These fields are overwritten even when the result turns out invalid below.
            controller.firstVisibleIndex = result.end;
            controller.scrollOffset = result.total;
        }

        // 返回数据错误
        if (controller.scrollOffset == 0
                || controller.firstVisibleIndex == 0
                || result == null
                || result.items == null
                || result.items.size() == 0) {
            controller.showError(R.string.network_error_refresh,
                    R.string.kodi_network_error);
            return;
        }

        if (result != null && result.items != null && result.items.size() > 0) {

            // This is checked before addList, so the focus event is posted only for the first page
            // into an empty list.
            boolean needFocus = controller.videoAdapter.getList() == null
                    || controller.videoAdapter.getList().size() == 0;

            controller.errorShown = false;
            controller.videoAdapter.addList(result.items, false);

            int begin_index = result.start;

            List<PrivVideo> data = controller.getVideos();
            // Paging continues only if the list is smaller than the total and the page was a full
            // threshold long. For example, with a threshold of 20, a start of 0, an end of 20 and
            // a total of 45, paused stays false and the next load starts at 20.
            if ((data != null && data.size() == controller.scrollOffset)
                    || controller.firstVisibleIndex - begin_index < controller.threshold) {
                controller.paused = true;
                controller.videoAdapter.notifyDataSetChanged();
            } else {
                controller.paused = false;
                controller.videoAdapter.notifyDataSetChanged();
            }

            if (needFocus) {
                MiscUtils.postEvent("refresh.foucs", null);
            }
        }
    }
}
