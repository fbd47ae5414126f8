/*
 * Handles a finished page of videos from one folder. It clears loading, stores the page end and
 * the total on PathVideoController, and shows an error for an empty page or a zero total.
 * Otherwise it appends the videos and sets paused when no further page should be requested.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideo;
import jsonrpc.api.result.VideoPageResult;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * 单个文件夹下视频分页回调
 */
final class PathVideoPageCallback extends AsyncLoadTask<VideoPageResult> {
	final PathVideoController controller;
    PathVideoPageCallback(PathVideoController controller) {
        this.controller = controller;
    }

	@Override
    public final void run() {
		// Loading is cleared first, so an error result still lets a retry start.
		controller.loading = false;
        controller.dismissLoadingDialog();

        controller.hideStatus();

        // 设置索引和偏移量
        if (result != null) {
            // These fields are updated before the validity check, so an empty result still
            // replaces them.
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
            controller.videoAdapter.addList(result.items, false);

            int begin_index = result.start;

            List<PrivVideo> data = controller.getVideos();
            // Paging stops when the list holds the whole total or the page is shorter than
            // threshold. For example, a start of 0, an end of 12 and a total of 12 leaves paused
            // true.
            if ((data != null && data.size() == controller.scrollOffset)
                    || controller.firstVisibleIndex - begin_index < controller.threshold) {
                controller.paused = true;
                controller.videoAdapter.notifyDataSetChanged();
            } else {
                controller.paused = false;
                controller.videoAdapter.notifyDataSetChanged();
            }
        }
	}
}
