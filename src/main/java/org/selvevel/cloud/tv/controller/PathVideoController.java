/*
 * Lists the videos inside one folder and pages through them. initPathState reads the folder path
 * from the intent and makes a display copy with any smb credentials removed. bindViews3 attaches
 * the adapter and shows that copy in the title. loadVideos requests pages by path through
 * PathVideoPageCallback, which updates the shared paging fields. Scrolling to the last item loads
 * more, and a click starts the player with the folder path attached.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideo;
import jsonrpc.api.exception.JsonRpcException;
import jsonrpc.api.result.VideoPageResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.ui.adapter.PrivVideoGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.VideoItemViewHolder;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.FileListCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

/**
 * 文件夹视频列表
 */
public final class PathVideoController extends GridBaseController implements AdapterView.OnItemClickListener {
    public TextView titleView;
    PrivVideoGridAdapter videoAdapter;
    /**
     * This callback is created in the constructor and is reused for every page request.
     */
    AsyncLoadTask<VideoPageResult> pageCallback;
    /**
     * The raw path is sent to the server and to the player. displayPath is used only for the
     * on-screen title.
     */
    private String path;
    private String displayPath;
    private FileListCallback requestManager;
    private int focusedTextColor;
    private int normalTextColor;

    /**
     * Lists the videos of one folder named by the "path" intent extra. initPathState must run
     * before bindViews3, which uses videoAdapter and displayPath.
     */
    public PathVideoController(FragmentActivity activity, Handler refreshHandler) {
        super(activity, refreshHandler);
        pageCallback = new PathVideoPageCallback(this);
        // Passing this controller as the listener routes failures of the by-path request to
        // onRequestError.
        requestManager = VmsRequests.newInstance(activity.getApplicationContext(), this);
    }

    /**
     * 初始化Path状态
     */
    public final void initPathState() {
        // The path is null when the intent has no "path" extra. The isEmpty check below then skips
        // the credential stripping.
        path = activity.getIntent().getStringExtra("path");
        displayPath = path;
        // 去除smb路径中的用户信息
        if (!TextUtils.isEmpty(displayPath) && displayPath.startsWith("smb://") && displayPath.contains("@")) {
            int endIndex = displayPath.indexOf("@");
            String forkText = displayPath.substring(6, endIndex + 1);
            displayPath = displayPath.replace(forkText, "");
        }
        videoAdapter = new PrivVideoGridAdapter(activity);
        focusedTextColor = activity.getResources().getColor(R.color.item_selected_text);
        normalTextColor = activity.getResources().getColor(R.color.item_static_text);
    }

    @Override
    public final void bindViews3(View v) {
        super.bindViews3(v);

        titleView = (TextView) v.findViewById(R.id.text_title);

        // 设置格式
        gridView.setType(ItemZoomGridView.TYPE_2);

        gridView.setOnItemClickListener(this);
        gridView.setAdapter(videoAdapter);
        videoAdapter.setGridView(gridView);

        // The title shows displayPath, so credentials from the smb URL never reach the screen.
        titleView.setText(resources.getString(R.string.current_path) + displayPath);
    }

    /**
     * 当Fragment激活时调用
     */
    @Override
    public final void activate() {
        super.activate();
        if (this.requestManager != null) {
            // 设置回调，方法调用
            this.requestManager.setListener(this);
        }
    }

    @Override
    public final void deactivate() {
        super.deactivate();
    }

    /**
     * 分页加载视频数据
     */
    public final void loadVideos(final int offset) {
        if (loading) {
            return;
        }
        // Unlike the video tab, no loading view is shown and the status view is not hidden before
        // the request.
        loading = true;

        // 加载下一页数据
        final int id = VMTVApp.getInstance().getServerId();
        // Pages are requested for this folder's path with the range offset to offset + threshold.
        this.requestManager.onFilesByText(pageCallback, id, path, offset, offset + threshold);
    }

    public static void resetAdapter() {}

    public static void refreshAdapter() {}

    /**
     * 获取视频列表
     */
    public final List<PrivVideo> getVideos() {
        // Returns null until initPathState has created the adapter.
        return this.videoAdapter != null ? this.videoAdapter.getList() : null;
    }

    /**
     * 通知数据请求错误
     *
     * @param ex
     * @param method
     */
    @Override
    public final void onRequestError(final Exception ex, final String method) {
        // Only the by-path request is handled. API and network errors show status only when
        // nothing is loaded yet, so a failed later page leaves the list in place. JsonRpcException
        // always shows progress.
        if ("getVmsPrivVideosByPath".equals(method)) {
            loading = false;
            dismissLoadingDialog();
            if (ex instanceof ApiException) {
                final List<PrivVideo> videos = getVideos();
                if (videos == null || videos.size() == 0) {
                    showProgress();
                }
            } else if (ex instanceof JsonRpcException) {
                showProgress();
            // 失败
            } else if (ex instanceof IOException) {
                final List<PrivVideo> videos = getVideos();
                if (videos == null || videos.size() == 0) {
                    showError(R.string.network_error_refresh, R.string.kodi_network_error);
                }
            }
        }
    }

    @Override
    final void onGridScrolled(AbsListView view, int scrollState) {
        // An empty grid never triggers a page load, so the first page has to be started by other
        // code.
        if (view.getCount() > 0) {
            if (scrollState == view.getCount() - 1
                    && !paused
                    && !loading) {
                // This check has no -1 or zero-total guard. Until a page has set the fields, both
                // are compared as they were initialised.
                if (scrollOffset > firstVisibleIndex) {
                    // 加载视频数据
                    this.loadVideos(firstVisibleIndex);
                }
            }
        }
    }

    /**
     * 默认点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // 获取视频信息
        if (videoAdapter != null) {
            // The position indexes the adapter's list directly, so it must match the order the
            // items were added in.
            final PrivVideo privVideo = videoAdapter.getList().get(position);
            final String videoPath = path;

            if (privVideo != null) {
                String videoId = privVideo.id;
                String title = privVideo.title;
                String res = parseVideoResolution(privVideo.videoInfo);

                // 调用播放器播放视频,默认从头开始播放
                List<PrivVideo> videos = videoAdapter.getList();
                Intent intent = createPlayIntent(videoId, title, 2, res, privVideo.playUrl, privVideo.playUrl);

                if (intent != null) {
                    // The index, the list size and the raw folder path go to the player, which can
                    // then continue with the other videos in this folder.
                    intent.putExtra("video.seasean.index", position);
                    intent.putExtra("video.privvideo.end", videos.size());
                    intent.putExtra("video.privvideo.path", videoPath);
                    this.activity.startActivityForResult(intent, 0);
                } else {
                    showMessage(R.string.not_implement_yet);
                }
            } else {
                // 视频数据为空
                showMessage(R.string.data_format_error);
            }
        }
	}

    /**
     * Only a view tagged with VideoItemViewHolder is reset. The title returns to the normal colour
     * and an end ellipsis.
     */
    @Override
    protected final void clearSelection() {
        if (selectedView != null && selectedView.getTag() instanceof VideoItemViewHolder) {
            final VideoItemViewHolder tag = (VideoItemViewHolder) (selectedView.getTag());
            tag.focusBorder.setVisibility(View.GONE);
            tag.focusOverlay.setVisibility(View.GONE);
            tag.titleView.setTextColor(normalTextColor);
            tag.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    protected final void highlightSelection(View view) {
        // selectedView is updated only for a video holder, so clearSelection later undoes exactly
        // this view.
        if (view != null && view.getTag() instanceof VideoItemViewHolder) {
            final VideoItemViewHolder tag2 = (VideoItemViewHolder) view.getTag();
            tag2.focusBorder.setVisibility(View.VISIBLE);
            tag2.focusOverlay.setVisibility(View.VISIBLE);
            tag2.titleView.setTextColor(focusedTextColor);
            tag2.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            selectedView = view;
        }
    }
}
