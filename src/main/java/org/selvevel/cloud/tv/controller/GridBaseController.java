/*
 * Base for grid screens. bindViews3 binds the grid, its container, the loading footer and the
 * root, and initGrid connects the grid to the listener classes. Scroll events pass through
 * Universal Image Loader's PauseOnScrollListener, which pauses loading while scrolling or
 * flinging, to GridScrollListener, which records lastVisibleIndex and calls the subclass's
 * onGridScrolled. Focus and item-selection listeners keep one highlighted item in selectedView,
 * using highlightSelection and clearSelection. Image loading is also paused and resumed with
 * deactivate and activate.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.ui.adapter.GridItemHolder;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;

public abstract class GridBaseController extends AbstractController {
    protected CodeLabel gridAdapter;
    protected FrameLayout gridContainer;
    protected ItemZoomGridView gridView;
    protected LinearLayout footerLayout;
    protected int lastVisibleIndex;
    protected View selectedView;
    protected int threshold;
    protected int firstVisibleIndex;
    protected int scrollOffset;
    public boolean loading;
    protected boolean paused;
    /**
     * Taken from ItemZoomGridView.getType() when the grid is initialised.
     */
    int columnCount;

    public GridBaseController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
        threshold = 60;
        loading = false;
        paused = false;
    }

    /**
     * Only stores the adapter in gridAdapter; it is not attached to the grid here.
     */
    public final void checkProtocol(CodeLabel adapter) {
        gridAdapter = adapter;
    }

    /**
     * Calls the inherited bindViews first, then binds this class's views, then initGrid, which
     * needs R.id.grid to be present in the view.
     */
    public void bindViews3(View view) {
        bindViews(view);

        gridContainer = view.findViewById(R.id.gridContainer);
        footerLayout = view.findViewById(R.id.footer);

        rootView = view.findViewById(R.id.root);
        initGrid(view);
    }

    public final void initGrid(View view) {
        gridView =  view.findViewById(R.id.grid);
        gridView.setSmoothScrollbarEnabled(true);
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        footerLayout = view.findViewById(R.id.footer);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The two true flags pause ImageLoader during touch scrolls and during flings; every
        // scroll event is still forwarded to the GridScrollListener.
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, createScrollListener()));
        columnCount = gridView.getType();
        gridView.setOnFocusChangeListener(new GridFocusListener(this));
        bindItemSelected();
    }

    public void bindItemSelected() {
        gridView.setOnItemSelectedListener(new GridItemSelectedListener(this));
    }

    abstract void onGridScrolled(AbsListView arg0, int arg1);

    /**
     * Reverses highlightSelection: hides the detail, tag and info views and plays the deselect
     * animation. It dereferences selectedView without a check and does not clear it, so callers
     * check for null first and set it to null themselves.
     */
    protected void clearSelection() {
        if (selectedView.getTag() instanceof GridItemHolder) {
            GridItemHolder holder = (GridItemHolder) selectedView.getTag();
            holder.detailView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.infoView.setVisibility(View.GONE);
            holder.highlightView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.deselect_item_settings));
        }
    }

    /**
     * Ignores null views and views whose tag is not a GridItemHolder, and leaves selectedView
     * unchanged for them.
     */
    protected void highlightSelection(View view) {
        if (view != null && view.getTag() instanceof GridItemHolder) {
            GridItemHolder holder = (GridItemHolder) view.getTag();
            holder.detailView.setVisibility(View.VISIBLE);
            holder.tagView.setVisibility(View.VISIBLE);
            holder.infoView.setVisibility(View.VISIBLE);
            holder.highlightView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.select_item_settings));
            selectedView = view;
        }
    }

    /**
     * ImageLoader.getInstance() is a process-wide singleton, so resume and pause here affect image
     * loading everywhere, not just in this grid.
     */
    @Override
    public void activate() {
        super.activate();
        ImageLoader.getInstance().resume();
    }

    @Override
    public void deactivate() {
        super.deactivate();
        ImageLoader.getInstance().pause();
    }

    /**
     * Sets the first visible index and scroll offset back to the top.
     */
    protected final void resetPosition() {
        firstVisibleIndex = 0;
        scrollOffset = 0;
    }

    /**
     * The footer serves as the loading indicator; when there is no footer, these calls do nothing.
     */
    @Override
    public final void showLoading() {
        if (footerLayout != null) {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void dismissLoadingDialog() {
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
    }

    public final <T> AbsListView.OnScrollListener createScrollListener() {
        return new GridScrollListener(this);
    }
}
