/*
 * Controls the watch-history grid. The constructor gets a history client from VmsRequests and
 * registers a receiver for the player-end broadcast, which release unregisters. initAdapter must
 * run before bindViews3 so the grid receives a non-null adapter. bindViews3 wires the grid's
 * scroll, click, focus and selection events to helper classes that call back into this controller.
 * Pages load through loadPage, deletions and clearing go through the same client with their own
 * callbacks, and failures land in onRequestError.
 */
package org.selvevel.cloud.tv.controller;

import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.HistoryRecord;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import org.selvevel.cloud.tv.ui.view.TvShowDramaGridView;

import renterix.me.vms.lib.command.VmsRequests;

public final class HistoryController extends GridBaseController {

    /**
     * Package-visible so the click listener can read its items; created by initAdapter.
     */
    org.selvevel.cloud.tv.ui.adapter.HistoryAdapter historyAdapter;

    private FrameLayout emptyContainer;

    private renterix.me.vms.lib.api.callback.FlagCallback dataLoader;

    private TextView emptyView;

    /**
     * A ResetListRunnable bound to this controller, built once in the constructor.
     */
    Runnable delayedTask;

    /**
     * Registered in the constructor for action.send.player.end and unregistered only by release,
     * so release must be called before the activity is destroyed.
     */
    private PlayEndReceiver playerEndReceiver = new PlayEndReceiver(this,
            (byte) 0);

    /**
     * The item view currently shown enlarged. highlightSelection sets it, and the focus listener
     * clears it after calling clearSelection, which needs it to be non-null.
     */
    protected View selectedView2;

    /**
     * Package-visible so HideTitleTask can hide it.
     */
    TextView titleView;

    public HistoryController(FragmentActivity fragmentActivity,
            Handler handler) {
        super(fragmentActivity, handler);
        delayedTask = new ResetListRunnable(this);
        dataLoader = VmsRequests.getHistoryClient(fragmentActivity
                .getApplicationContext(), this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.send.player.end");
        fragmentActivity.registerReceiver(this.playerEndReceiver,
                filter);
    }

    public final void initAdapter() {
        historyAdapter = new org.selvevel.cloud.tv.ui.adapter.HistoryAdapter(
                this.activity);
    }
    @Override
    public final void activate() {
    	super.activate();
        // Makes this controller the loader's listener again, undoing detachLoader.
        if (dataLoader != null) {
            dataLoader.setListener(this);
        }
    }

    @Override
    public final void deactivate() {
    	super.deactivate();
    }

    /**
     * Drops the message dialog reference and unregisters the player-end receiver.
     */
    public final void release() {
        if (messageDialog != null) {
            messageDialog = null;
        }
        if (playerEndReceiver != null) {
            activity.unregisterReceiver(this.playerEndReceiver);
        }
    }

    public final void detachLoader() {
        if (dataLoader != null) {
            this.dataLoader.setListener(null);
        }
    }

    @Override
    public final void bindViews3(View view) {
        this.titleView = ((TextView) view
                .findViewById(R.id.history_header));
        this.emptyContainer = ((FrameLayout) view
                .findViewById(R.id.empty_container));
        this.emptyView = ((TextView) view
                .findViewById(R.id.empty_text));
        this.handler.postDelayed(new HideTitleTask(this), 5000L);
        this.gridView = ((ItemZoomGridView) view
                .findViewById(R.id.history_grid));
        this.gridView.setSmoothScrollbarEnabled(true);
        this.gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.gridView.setType(TvShowDramaGridView.VIEW_TYPE_1);
        this.gridView.setAdapter(this.historyAdapter);
        this.footerLayout = ((LinearLayout) view
                .findViewById(R.id.loading_footer));
        ImageLoader imageLoader = ImageLoader.getInstance();
        // PauseOnScrollListener pauses image loading while the grid scrolls or flings, and passes
        // scroll events on to the controller's own listener.
        this.gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true,
                createScrollListener()));
        // columnCount takes the type value just set on the grid.
        this.columnCount = this.gridView.getType();
        this.gridView.setOnItemClickListener(new HistoryItemClickListener(this));
        this.gridView.setOnFocusChangeListener(new HistoryFocusChangeListener(this));
        bindItemSelected();
    }

    @Override
    public final void bindItemSelected() {
        this.gridView.setOnItemSelectedListener(new SpinnerSelectListener(this));
    }

    /**
     * Undoes highlightSelection on selectedView2: it hides both icons, restores the normal title
     * color and plays the shrink animation. HistoryFocusChangeListener checks for null before
     * calling it.
     */
    @Override
    protected final void clearSelection() {
        if ((this.selectedView2.getTag() instanceof org.selvevel.cloud.tv.ui.adapter.HistoryViewHolder)) {
            org.selvevel.cloud.tv.ui.adapter.HistoryViewHolder viewHolder = (org.selvevel.cloud.tv.ui.adapter.HistoryViewHolder) this.selectedView2
                    .getTag();
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.badgeIcon.setVisibility(View.GONE);
            viewHolder.titleView.setTextColor(this.activity
                    .getApplicationContext().getResources().getColor(
                            R.color.title_normal));
            viewHolder.container.startAnimation(AnimationUtils
                    .loadAnimation(this.activity, R.anim.anim_shrink_out));
        }
    }

    @Override
    protected final void highlightSelection(View view) {
        // Only views tagged with a HistoryViewHolder are enlarged and remembered; any other view
        // leaves selectedView2 unchanged.
        if ((view != null)
                && ((view.getTag() instanceof org.selvevel.cloud.tv.ui.adapter.HistoryViewHolder))) {
            org.selvevel.cloud.tv.ui.adapter.HistoryViewHolder viewHolder = (org.selvevel.cloud.tv.ui.adapter.HistoryViewHolder) view
                    .getTag();
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.badgeIcon.setVisibility(View.VISIBLE);
            viewHolder.titleView.setTextColor(this.activity
                    .getApplicationContext().getResources().getColor(
                            R.color.white));
            viewHolder.container.startAnimation(AnimationUtils
                    .loadAnimation(this.activity, R.anim.anim_enlarge));
            this.selectedView2 = view;
        }
    }

    public final void loadPage(int start) {
        // Does nothing while a load is running. The requested range runs from start to start plus
        // threshold, so start 20 with threshold 20 asks for 20 to 40; only the first page, start
        // 0, shows the loading dialog.
        if (!this.loading) {
            if (start == 0) {
                this.showLoading();
            }
            this.loading = true;
            this.dataLoader.onVideoCount(new HistoryPageCallback(this), start,
                    this.threshold + start);
        }
    }

    // loads the next page once the last item of the grid is reached
    @Override
    final void onGridScrolled(AbsListView listView, int position) {
        // Besides reaching the last position, this needs no pause, no running load,
        // firstVisibleIndex set (not -1), and scrollOffset non-zero and above it. The page starts
        // at firstVisibleIndex, so scrollOffset 40 with firstVisibleIndex 20 loads from 20.
        if ((position == listView.getCount() - 1) && (!this.paused) && (!this.loading)
                && (this.scrollOffset > this.firstVisibleIndex)
                && (this.firstVisibleIndex != -1) && (this.scrollOffset != 0)) {
            this.loadPage(this.firstVisibleIndex);
        }
    }

    public final List<HistoryRecord> getHistoryRecords() {
        // Returns the adapter's list, or null before initAdapter has run.
        if (this.historyAdapter != null) {
            return this.historyAdapter.getItems();
        }
        return null;
    }

    public final void deleteSelectedRecord() {
        // With no selection the position is negative and nothing happens. Otherwise the record's
        // idFile is sent for deletion, and the callback receives the list and position.
        int i = this.gridView.getSelectedItemPosition();
        if (i >= 0) {
            List records = getHistoryRecords();
            int j = getHistoryRecords().get(i).idFile;
            this.dataLoader.onFavorite(
                    new RemoveRecordCallback(this, records, i), j);
        }
    }

    public final void clearHistory() {
        List records = getHistoryRecords();
        // Sends a single clear request, and only when records exist; a null or empty list does
        // nothing.
        if ((records != null) && (records.size() > 0)) {
            this.dataLoader.onReady(new RemoveAllRecordsCallback(this, records));
        }
    }

    public static void refreshHomeData() {
        // Posts an app-wide refresh event for the home play history with no payload.
        VMTVApp.getInstance().postEvent(new org.selvevel.cloud.tv.event.Event("refresh.playhistory.home.data", null));
    }

    /**
     * true shows emptyContainer and hides emptyView, and false does the reverse; a failed load
     * passes false.
     */
    void setEmptyVisible(Boolean isEmpty) {
        if (isEmpty) {
            this.emptyContainer.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyContainer.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed history load closes the dialog and shows an error, and so does a failed delete or
     * clear. Request names not listed here are ignored.
     */
    @Override
    public final void onRequestError(Exception e, String requestName) {
        boolean bool = "getVmsHistoryRecord".equals(requestName);
        if (bool) {
            this.dismissLoadingDialog();
            this.setEmptyVisible(Boolean.valueOf(false));
            showMessage(R.string.get_history_fail);
            return;
        } else {
            boolean result1 = "clearVmsHistoryRecords".equals(requestName);
            // Delete and clear failures only show the write-error message; the loading dialog is
            // not dismissed here.
            if ((result1) || ("delVmsHistoryRecord".equals(requestName))) {
                this.showMessage(R.string.server_write_error);
            }
        }
    }

}
