/*
 * Drives the recent-videos grid: pages of CompositeVideo items are requested through a loader from
 * VmsRequests and shown by a CompositeVideoAdapter, and the focused cell is zoomed and badged.
 * loadPage does nothing while the inherited loading flag is set, and onGridScrolled may ask for a
 * further page. activate and cancelLoading attach and detach this controller as the loader's
 * listener.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.ui.adapter.CompositeVideoAdapter;
import org.selvevel.cloud.tv.ui.adapter.CompositeVideoViewHolder;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.api.callback.ShareCallback;
import org.selvevel.cloud.tv.R;

public final class RecentVideosController extends GridBaseController {
    /**
     * Field initializers run after the superclass constructor, so this relies on activity already
     * being set there.
     */
    private ShareCallback dataLoader = VmsRequests.createMovieLoader(activity.getApplicationContext(), this);
    CompositeVideoAdapter adapter = new CompositeVideoAdapter(activity);

    public RecentVideosController(FragmentActivity activity, Handler h) {
        super(activity, h);
    }

    @Override
    public void activate() {
        super.activate();
        if (dataLoader != null) {
            dataLoader.setListener(this);
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
    }

    public void clearHeldView() {
        if (messageDialog != null) {
            messageDialog = null;
        }
    }

    @Override
    protected void clearSelection() {
        // Undoes highlightSelection on selectedView, hiding the badges and title and shrinking the
        // cell; selectedView must be non-null here.
        if (selectedView.getTag() instanceof CompositeVideoViewHolder) {
            CompositeVideoViewHolder vh = (CompositeVideoViewHolder) selectedView.getTag();
            vh.statusBadge.setVisibility(View.GONE);
            vh.title.setVisibility(View.GONE);
            vh.qualityBadge.setVisibility(View.GONE);
            vh.badge.setBackgroundResource(R.drawable.pic_movie_number_normal);
            vh.container.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.item_zoom_smaller));
        }
    }

    @Override
    protected void highlightSelection(View view) {
        if (view != null && view.getTag() instanceof CompositeVideoViewHolder) {
            CompositeVideoViewHolder vh = (CompositeVideoViewHolder) view.getTag();
            vh.statusBadge.setVisibility(View.VISIBLE);
            vh.title.setVisibility(View.VISIBLE);
            vh.qualityBadge.setVisibility(View.VISIBLE);
            vh.badge.setBackgroundResource(R.drawable.pic_movie_number_focus);
            vh.container.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.item_zoom));
            // Only views carrying a CompositeVideoViewHolder become selectedView, which
            // clearSelection later restores.
            selectedView = view;
        }
    }

    private void loadPage(int startIndex) {
        if (!loading) {
            // Only the first page shows the loading indicator; later pages load without it.
            if (startIndex == 0) {
                showLoading();
            }
            loading = true;
            // Requests items from startIndex to startIndex + threshold, for example 20 to 40 with
            // a threshold of 20, and LoadMoreTask receives the result.
            dataLoader.onPage(new LoadMoreTask(this), startIndex, threshold + startIndex);
        }
    }

    public void setupGrid() {
        loadPage(0);
        adapter.setGridView(gridView);
        gridView.setAdapter(adapter);
        gridView.setType(ItemZoomGridView.TYPE_0);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    public List<VideoModel.CompositeVideo> getVideos() {
        return adapter != null ? adapter.getData() : null;
    }

    @Override
    final void onGridScrolled(AbsListView view, int scrollState) {
        // A page is requested only when neither paused nor loading, and scrollOffset is non-zero
        // and greater than a set firstVisibleIndex; that index then becomes the start of the page.
        if (scrollState == view.getCount() - 1 && !paused && !loading
                && scrollOffset > firstVisibleIndex && firstVisibleIndex != -1
                && scrollOffset != 0) {
            loadPage(firstVisibleIndex);
        }
    }

    @Override
    public void onRequestError(Exception e, String methodName) {
        if ("getRecentlyVideos".equals(methodName)) {
            dismissLoadingDialog();
            showMessage(R.string.mediasource_no_internet);
        }
    }

    public void cancelLoading() {
        if (dataLoader != null) {
            dataLoader.setListener(null);
        }
    }
}
