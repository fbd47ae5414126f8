/*
 * Drives the video tab, choosing between a paged video grid and a paged folder grid from the
 * stored show type. Loads go out through requestManager with pageCallback or pathCallback. Those
 * callbacks append the results and update the paging fields loading, paused, firstVisibleIndex and
 * scrollOffset, which this controller shares with them. When the grid is scrolled to its last
 * item, the next page is requested from firstVisibleIndex. Show-type and refresh events reach
 * onEvent, which cancels any in-flight request and reloads from offset 0.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel.PrivVideo;
import jsonrpc.api.call.model.VideoModel.PrivVideoPaths;
import jsonrpc.api.exception.JsonRpcException;
import jsonrpc.api.result.VideoPageResult;
import jsonrpc.api.result.VideoPathPageResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.ui.adapter.PathGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.PathItemViewHolder;
import org.selvevel.cloud.tv.ui.adapter.PrivVideoGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.VideoItemViewHolder;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.FileListCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

/**
 * Controller for the video tab. In grid mode it pages single videos into PrivVideoGridAdapter;
 * otherwise it pages folders into PathGridAdapter. Both adapters share one grid view, and the
 * adapter is swapped when the show type changes.
 */
public final class MediaVideoController extends GridBaseController implements EventListener {
	/**
	 * Holds single videos while the show type is 0. The adapter is also read by VideoPageCallback
	 * and the click listener.
	 */
	PrivVideoGridAdapter videoAdapter;
	/**
	 * Holds folders for any other show type. It is filled by PathPageCallback and read by the
	 * click listener.
	 */
	PathGridAdapter pathAdapter;
	public Bundle savedState = null;
	public Bundle extras = new Bundle();
    /**
     * Issues the page requests and reports failures back to onRequestError. resetRequestManager
     * may replace it with a fresh instance.
     */
    public FileListCallback requestManager;
    /**
     * 视频分页回调
     */
    AsyncLoadTask<VideoPageResult> pageCallback = new VideoPageCallback(this);
    /**
     * 文件夹分页回调
     */
    AsyncLoadTask<VideoPathPageResult> pathCallback = new PathPageCallback(this);
    /**
     * The title colours are read once in initAdapters and reused on every focus change.
     */
    private int focusedTextColor;
    private int normalTextColor;
    
	public MediaVideoController(final FragmentActivity fragment, final Handler handler) {
		super(fragment, handler);
        // The controller itself is passed in as the listener, which is why onRequestError receives
        // this manager's failures.
        requestManager = VmsRequests.newInstance(fragment.getApplicationContext(), this);
	}

	/**
	 * Must run before bindViews3, which hands both adapters to the grid. Registering as an event
	 * listener is what lets show-type and refresh events reach onEvent.
	 */
	public final void initAdapters() {
		// If the listener is not registered here, show-type and refresh events never reach
		// onEvent.
		VMTVApp.getInstance().addEventListener(this);
		videoAdapter = new PrivVideoGridAdapter(this.activity);
		pathAdapter = new PathGridAdapter(this.activity);
        focusedTextColor = activity.getResources().getColor(R.color.item_selected_text);
        normalTextColor = activity.getResources().getColor(R.color.item_static_text);
	}

	@Override
	public final void bindViews3(final View view) {
		super.bindViews3(view);
		// 绑定视图
		videoAdapter.setGridView(this.gridView);
		pathAdapter.setGridView(this.gridView);
		// 设置适配器
		this.gridView.setAdapter(isGridMode() ? videoAdapter : pathAdapter);
		this.gridView.setOnItemClickListener(this.itemClickListener);

        // 设置Grid样式
        if (isGridMode())
            setGridType(ItemZoomGridView.TYPE_2);
        else
            setGridType(ItemZoomGridView.TYPE_3);
	}

    /**
     * Reads the preference again on every call, so a change takes effect the next time any method
     * checks it. A show type of 0 means the video grid, and any other value means the folder grid.
     */
    public static boolean isGridMode() {
        return new MediaFilterPrefs().getVideoShowType() == 0;
    }
	
    /** 
     * 分页加载视频数据
     */
	public final void loadVideos(final int offset) {
		// This guard allows only one page request at a time. The flag is cleared by the page
		// callbacks or by onRequestError.
		if (loading) {
			return;
		}

        // The loading view appears only for the first page, so later pages load without covering
        // items already shown.
        if (offset == 0) {
            showLoading();
        }
        loading = true;
        hideStatus();

        // 加载下一页数据
        int id = VMTVApp.getInstance().getServerId();
        // The request asks for the range offset to offset + threshold. For example, with a
        // threshold of 20, offset 40 requests items 40 to 60.
        requestManager.onFilesPage(pageCallback, id, offset, offset + threshold);

	}

    /**
     * 设置Grid显示类型
     */
    public final void setGridType(final int type){
        gridView.setType(type);
    }

	/**
	 * 通知数据请求错误
	 * 
	 * @param e
	 * @param requestName
	 */
	@Override
	public final void onRequestError(final Exception e, final String requestName) {
		// The request name tells which load failed. Either way loading is cleared, so a later
		// scroll or refresh can request again. ApiException and JsonRpcException show the progress
		// view, IOException shows the network error, and any other exception changes no view.
		if ("getVmsVideo".equals(requestName)) {
			// Clearing the flag lets a later scroll or refresh request this page again.
			this.loading = false;
			this.dismissLoadingDialog();

            if (e instanceof ApiException) {
                showProgress();
			} else if (e instanceof JsonRpcException) {
				showProgress();
			// 失败
			} else if (e instanceof IOException) {
                showError(R.string.network_error_refresh, R.string.kodi_network_error);
            }
		} else if ("getVmsPrivVideoPaths".equals(requestName)) {
			this.loading = false;
			this.dismissLoadingDialog();

            if (e instanceof ApiException) {
                showProgress();
			} else if (e instanceof JsonRpcException) {
				showProgress();
			// 失败
			} else if (e instanceof IOException) {
                showError(R.string.network_error_refresh, R.string.kodi_network_error);
            }
		}
        // This event is posted for every failed request, even one whose name matches neither
        // branch above.
        MiscUtils.postEvent("refresh_foucs_by_exception", null);
	}

	/**
     * 当Fragment激活时调用
     */
    @Override
    public final void activate() {
        super.activate();

        // Re-attaching the listener on activation lets responses that arrive after a pause reach
        // this controller again.
        if (requestManager != null) {
            // 设置回调，方法调用
            requestManager.setListener(this);
        }
    }

    /**
     * 刷新适配器数据集
     */
    public final void refreshAdapter() {
        // Only the adapter for the current show type is emptied; the other one keeps its items.
        if (isGridMode()){
            videoAdapter.clear();
        } else {
            pathAdapter.clear();
        }
    }

	/** 
     * 获取视频列表
     */
	public final List<PrivVideo> getVideos() {
		// Returns null until initAdapters has created the adapter.
		return this.videoAdapter != null ? this.videoAdapter.getList() : null;
	}

    /**
     * 重置请求状态，取消之前的请求
     */
    public final void resetRequestManager() {
        // When no load is running, nothing changes and the current requestManager is kept.
        if (loading) {
            loading = false;
            // 取消已存在的请求
            if (VmsRequests.instance != null) {
                VmsRequests.instance.setListener(null);
                VmsRequests.instance.cancel();
                VmsRequests.instance = null;
            }
            // 创建新的请求
            requestManager = VmsRequests.newInstance(activity.getApplicationContext(), this);
            requestManager.setListener(this);
        }
    }

    /** 
     * 监听列表类型变化，更新列表数据 
     */
	@Override
	public final void onEvent(final Event event) {
		// A show-type change reloads immediately. A full refresh waits one second and then runs
		// the same reload through GridRefreshRunnable.
		if ("video.showtype.update".equals(event.getName())) {
            ((MediaActivity) activity).restoreFocus();
            // The position is reset and the request manager replaced before loading, otherwise
            // loadVideos or loadPaths would return early while an old request still holds the
            // loading flag.
            resetPosition();
            // 移除之前的请求
            resetRequestManager();

            if (isGridMode()) {
                setGridType(ItemZoomGridView.TYPE_2);
                videoAdapter.clear();
				// 更新适配器
				this.gridView.setAdapter(this.videoAdapter);
				// 加载数据
				this.loadVideos(0);
			} else {
                setGridType(ItemZoomGridView.TYPE_3);
				pathAdapter.clear();
				// 更新适配器
				this.gridView.setAdapter(this.pathAdapter);
				// 加载数据
				this.loadPaths(0);
			}
        } else if ("refresh.all.data".equals(event.getName())) {
            ((MediaActivity) activity).restoreFocus();
            // The same reset happens here before the delay, so the reload posted one second later
            // starts with loading cleared.
            resetPosition();

            // 移除之前的请求
            resetRequestManager();

            // 延迟1秒后重新加载
            new Handler().postDelayed(new GridRefreshRunnable(this), 1000L);
        }
	}

    /**
     * Grid滚动状态变化后调用
     * @param view
     * @param scrollState
     */
	@Override
	final void onGridScrolled(final AbsListView view, final int scrollState) {
		// The attached adapter, not the stored show type, decides which kind of page to load.
		if (this.gridView.getAdapter() instanceof PrivVideoGridAdapter) {
			// The next page loads only when scrollState equals the last item index and paging is
			// neither paused nor busy.
			if (scrollState == view.getCount() - 1 && !paused && !loading) {
				// Here scrollOffset holds the server total and firstVisibleIndex holds the end of
				// the last page. For example, with a total of 45 and an end of 40, the next page
				// is requested from 40.
				if (this.scrollOffset > this.firstVisibleIndex && this.firstVisibleIndex != -1 && scrollOffset != 0) {
					// 加载视频数据
					this.loadVideos(this.firstVisibleIndex);
				}
			}
		} else if (this.gridView.getAdapter() instanceof PathGridAdapter) {
			if (scrollState == view.getCount() - 1 && !paused && !loading) {
                if (this.scrollOffset > this.firstVisibleIndex && this.firstVisibleIndex != -1 && scrollOffset != 0) {
					// 加载视频文件夹数据
                    this.loadPaths(this.firstVisibleIndex);
				}
			}
		}
	}

	/**
	 * Returns null until initAdapters has created the adapter.
	 */
	public final List<PrivVideoPaths> getPaths() {
		return this.pathAdapter != null ? this.pathAdapter.getList() : null;
	}

    /**
     * 获取VMS文件夹接口
     */
	public final void loadPaths(final int offset) {
		// Folder loads share the same loading flag as video loads, so only one request of either
		// kind runs at a time.
		if (loading) {
			return;
		}
        if (offset == 0) {
            this.showLoading();
        }
        loading = true;
        hideStatus();
        // 加载下一页数据
        final int id = VMTVApp.getInstance().getServerId();
        // The folder range follows the same pattern as videos: offset to offset + threshold.
        requestManager.onFolders(pathCallback, id, offset, offset + threshold);
	}

    @Override
    protected final void clearSelection() {
        // Only a view whose tag matches the holder type of the current mode is reset. Any other
        // tag leaves the view untouched.
        if (isGridMode()){
            if (selectedView != null && selectedView.getTag() instanceof VideoItemViewHolder) {
                final VideoItemViewHolder tag = (VideoItemViewHolder) (selectedView.getTag());
                tag.focusBorder.setVisibility(View.GONE);
                tag.focusOverlay.setVisibility(View.GONE);
                tag.titleView.setTextColor(normalTextColor);
                tag.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            if (selectedView != null && selectedView.getTag() instanceof PathItemViewHolder) {
                final PathItemViewHolder tag = (PathItemViewHolder) (selectedView.getTag());
                tag.focusBorder.setVisibility(View.GONE);
                tag.focusOverlay.setVisibility(View.GONE);
                tag.titleView.setTextColor(normalTextColor);
                tag.titleView.setEllipsize(TextUtils.TruncateAt.END);
                // Folder tiles also run their logo fade-out and edge animations to undo the ones
                // started in highlightSelection.
                final Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.logo_fade_out);
                fadeOut.setDuration(400L);
                tag.logoView.startAnimation(fadeOut);
                final Animation outedge = AnimationUtils.loadAnimation(activity, R.anim.path_grid_item_outer);
                final Animation inedge = AnimationUtils.loadAnimation(activity, R.anim.path_grid_item_inner);
                tag.outerEdge.startAnimation(outedge);
                tag.innerEdge.startAnimation(inedge);
            }
        }
    }

    @Override
    protected final void highlightSelection(final View view) {
        // selectedView is updated only when the view's holder type matches the mode, so
        // clearSelection later resets the same kind of holder.
        if (isGridMode()) {
            if (view != null && view.getTag() instanceof VideoItemViewHolder) {
                final VideoItemViewHolder tag2 = (VideoItemViewHolder) view.getTag();
                tag2.focusBorder.setVisibility(View.VISIBLE);
                tag2.focusOverlay.setVisibility(View.VISIBLE);
                tag2.titleView.setTextColor(focusedTextColor);
                tag2.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                selectedView = view;
            }
        } else {
            if (view != null && view.getTag() instanceof PathItemViewHolder) {
                final PathItemViewHolder tag3 = (PathItemViewHolder) view.getTag();
                tag3.focusBorder.setVisibility(View.VISIBLE);
                tag3.focusOverlay.setVisibility(View.VISIBLE);
                tag3.titleView.setTextColor(focusedTextColor);
                tag3.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // The logo fade-in and edge animations are the counterparts of the ones started in
                // clearSelection.
                final Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.logo_fade_in);
                fadeIn.setDuration(400L);
                tag3.logoView.startAnimation(fadeIn);
                final Animation outedge2 = AnimationUtils.loadAnimation(activity, R.anim.path_grid_item_outer1);
                final Animation inedge2 = AnimationUtils.loadAnimation(activity, R.anim.path_grid_item_inner1);
                tag3.outerEdge.startAnimation(outedge2);
                tag3.innerEdge.startAnimation(inedge2);
                selectedView = view;
            }
        }
    }
	// 绑定监听

	private AdapterView.OnItemClickListener itemClickListener = new MediaVideoItemClickListener(this);
}
