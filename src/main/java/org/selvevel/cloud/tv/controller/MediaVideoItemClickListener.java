/*
 * Handles clicks on the video tab grid, choosing the action from whichever adapter is attached. A
 * video tile starts the player with request code 0, passing the clicked index and the list size. A
 * folder tile stops pending image loads and opens a folder screen hosting VideoFolderListFragment
 * with request code 2.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideo;
import jsonrpc.api.call.model.VideoModel.PrivVideoPaths;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.ui.adapter.PathGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.PrivVideoGridAdapter;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.VideoFolderListFragment;

final class MediaVideoItemClickListener implements AdapterView.OnItemClickListener {
    final MediaVideoController controller;

    MediaVideoItemClickListener(MediaVideoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (controller.gridView.getAdapter() instanceof PrivVideoGridAdapter) {
            // 获取视频信息
            final PrivVideo privVideo = controller.videoAdapter.getList().get(position);
            if (privVideo != null) {
                String videoId = privVideo.id;
                String title = privVideo.title;
                String res = GridBaseController.parseVideoResolution(privVideo.videoInfo);
                List<PrivVideo> videos = controller.videoAdapter.getList();
                // 调用播放器播放视频,默认从头开始播放
                Intent intent = controller.createPlayIntent(videoId, title, 2, res, privVideo.playUrl, privVideo.playUrl);
                if (intent != null) {
                    intent.putExtra("video.seasean.index", position);
                    // The list size goes with the index so the player knows how many videos are
                    // loaded after this one.
                    intent.putExtra("video.privvideo.end", videos.size());
                    controller.activity.startActivityForResult(intent, 0);
                } else {
                    controller.showMessage(R.string.not_implement_yet);
                }
            } else {
                // 视频数据为空
                controller.showMessage(R.string.data_format_error);
            }
        } else if (controller.gridView.getAdapter() instanceof PathGridAdapter) {

            // Pending image loads are stopped before the folder screen opens.
            ImageLoader.getInstance().stop();
            if (controller.gridAdapter != null) {
                CodeLabel gridAdapter = controller.gridAdapter;
            }

            final PrivVideoPaths privVideoPath = (PrivVideoPaths) controller.pathAdapter.getItem(position);
            final Intent intent = new Intent(controller.activity, FragmentManagerActivity.class);
            intent.putExtra("title", privVideoPath.title);
            intent.putExtra("path", privVideoPath.path);
            intent.putExtra("fragment_name", VideoFolderListFragment.class.getName());
            // The folder's title and path go in as extras. The folder screen reads "path" to list
            // that folder's videos.
            controller.activity.startActivityForResult(intent, 2);
        }
    }
}
