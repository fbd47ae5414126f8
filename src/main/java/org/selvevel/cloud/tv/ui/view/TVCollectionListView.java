/*
 * A horizontal strip of TVCollectionItem tiles, one per season entry, built inside the
 * tabContainer of HorizontalScrollTabPagerViewBase. showEpisodes rebuilds the tiles and tags each
 * with its index. On focus changes the focused tile zooms up and the one that lost focus zooms
 * back down, and the listener receives the focused index, the total count and the direction of the
 * move. lastFocusIndex, set when a tile loses focus, is the reference for that direction, and
 * setmListener must be called before any tile gains focus.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.util.AppLogger;
import org.selvevel.cloud.tv.R;

public class TVCollectionListView extends HorizontalScrollTabPagerViewBase implements View.OnClickListener {

    private List<VidOnMeMode.EpisondesData> episodes;
    private OnPageScrollListener listener;
    /**
     * Index of the tile that last lost focus, compared with the newly focused index to decide the
     * direction.
     */
    private int lastFocusIndex = 0;
    private View focusedView = null;

    public TVCollectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TVCollectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVCollectionListView(Context context) {
        super(context);
    }

    public final void showEpisodes(List<VidOnMeMode.EpisondesData> episodes) {
        this.episodes = episodes;
        // The new list is stored even when null or empty, but the previous tiles then stay in
        // place.
        if (episodes == null || episodes.size() == 0) {
            return;
        }
        AppLogger.log("TVCollectionListView -initView-");
        TVCollectionItem item;
        tabContainer.removeAllViews();
        for (int i = 0; i < episodes.size(); i++) {
            item = new TVCollectionItem(this.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Every tile after the first gets a left margin from a dimension resource; the first
            // starts flush.
            if (i > 0) {
                lp.setMargins(tabContainer.getResources().getDimensionPixelSize(R.dimen.main_margin_fu_9px), 0, 0, 0);
            } else {
                lp.setMargins(0, 0, 0, 0);
            }
            // The label is "S" followed by the season value.
            item.setMovieName("S" + episodes.get(i).season);
            item.setImage(episodes.get(i).thumbnail);
            // onFocusChange reads this tag back as an Integer index.
            item.setTag(i);
            item.setOnFocusChangeListener(this);
            item.setOnClickListener(this);
            // Runs before the tile is attached, so it is not focused and its mask and icon are
            // hidden.
            item.updateFocusState();
            tabContainer.addView(item, lp);
        }
    }

    @Override
    public void onClick(View view) {
        onTabClicked(view);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The base class handling runs first, before the zoom and listener calls.
        super.onFocusChange(view, hasFocus);
        if (hasFocus) {
            if (view != null) {
                if (view != null && view instanceof TVCollectionItem) {
                    TVCollectionItem cItem = (TVCollectionItem) view;
                    cItem.updateFocusState();
                    cItem.getContainer().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tv_collectitem_zoom));
                    focusedView = view;
                }
            } else if (focusedView != null) {
                clearFocusedItem();
                focusedView = null;
            }
            // Focus moving from index 2 to 3 reports isRight true; moving from 2 back to 1 reports
            // false.
            int position = (Integer) view.getTag();
            boolean isRight = position > lastFocusIndex;
            listener.onPageScrolled(((Integer) view.getTag()), episodes.size(), isRight);
        } else {
            // Recorded on focus loss so the next focus gain compares against the tile just left.
            lastFocusIndex = (Integer) view.getTag();
            if (focusedView != null) {
                clearFocusedItem();
                focusedView = null;
            }
        }
    }

    private void clearFocusedItem() {
        if (focusedView instanceof TVCollectionItem) {
            TVCollectionItem item = (TVCollectionItem) focusedView;
            item.updateFocusState();
            // The smaller-zoom animation plays on the inner container, reversing the zoom started
            // when the tile gained focus.
            item.getContainer().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tv_collectitem_zoom_smaller));
        }
    }

    public void setmList(List<VidOnMeMode.EpisondesData> list) {
        this.episodes = list;
    }

    public void setmListener(OnPageScrollListener l) {
        this.listener = l;
    }
}
