/*
 * Builds a horizontal row with one focusable item per movie and reports focus movement through
 * that row. populate creates the items and tags each with its list index. onFocusChange plays an
 * enter animation on the item gaining focus and an exit animation on the one losing it. It then
 * tells the listener the new index, the list size, and whether the index is greater than the last
 * one to lose focus. setmListener must be called before any item gains focus, because
 * onFocusChange calls the listener without a null check.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.MovieDetail;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.AppLogger;

/**
 * 电影集合的list
 */
public class MovieCollectionListView extends HorizontalScrollTabPagerViewBase
		implements View.OnClickListener {

	/**
	 * Replaced by populate even when the new list is null or empty; its size is passed to the
	 * listener on every focus gain.
	 */
	private List<MovieDetail> movies;

	// 判断该控件是否是第一次获取焦点
	private boolean firstFocus = true;
	// 记录上一个获得焦点的位置
	private int lastPosition = 0;
	// 当前获得焦点的位置
	private int currentPosition = 0;

	/**
	 * Item whose enter animation last ran; clearSelectedItem plays the exit animation on it and
	 * the reference is then cleared.
	 */
	private View focusedView = null;

	private OnItemStateListener listener;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Left at index 0 and every up press are consumed by returning true, so these keys never
		// reach the base class; all other keys go to super.
		if (currentPosition == 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
			AppLogger.log("MovieCollectionListView:KEYCODE_DPAD_LEFT");
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			AppLogger.log("MovieCollectionListView:KEYCODE_DPAD_UP");
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	public MovieCollectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MovieCollectionListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MovieCollectionListView(Context context) {
		super(context);
	}

	/**
	 * 填充数据
	 * 
	 * @param list 电影列表
	 */
	public final void populate(List<MovieDetail> list) {
		// The list is stored before the empty check, so a null or empty list swaps the reference
		// but leaves the existing item views in place.
		movies = list;
		if (list == null || list.size() == 0) {
			return;
		}
		// Earlier items are removed so repeated calls rebuild the row instead of appending to it.
		tabContainer.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			MovieCollectionItem collectionItem = new MovieCollectionItem(
					getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Every item after the first is spaced by a left margin from a dimension resource; the
			// first has no margin and asks for focus.
			if (i > 0) {
				lp.setMargins(
						tabContainer
								.getResources()
								.getDimensionPixelSize(R.dimen.item_movie_collection_margin_left),
						0, 0, 0);
			} else {
				lp.setMargins(0, 0, 0, 0);
				// 第一次默认获取焦点
				collectionItem.requestFocus();
			}
			collectionItem.setMovieName(list.get(i).title);
			collectionItem.setImage(list.get(i).poster);
			collectionItem.setVideoType(list.get(i).quality);
			// The tag is the item's index in the list; onFocusChange reads it back as an Integer
			// to track positions.
			collectionItem.setTag(i);
			collectionItem.setOnFocusChangeListener(this);
			collectionItem.setOnClickListener(this);
			collectionItem.refreshFocusState();
			// The first item starts enlarged by 1.0909 as a default highlight; the first focus
			// change sets it back to 1.0.
			if (i == 0) {
				collectionItem.setScaleX(1.0909f);
				collectionItem.setScaleY(1.0909f);
			}

			tabContainer.addView(collectionItem, lp);
		}
	}

	@Override
	public void onClick(View v) {
		this.onTabClicked(v);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);

		// Runs once on the first focus change of any item, resetting child 0 so the enter
		// animation takes over highlighting; this expects the row to have at least one child.
		if (firstFocus) {
			MovieCollectionItem collectionItem = (MovieCollectionItem) tabContainer
					.getChildAt(0);
			collectionItem.refreshFocusState();
			collectionItem.setScaleX(1.0f);
			collectionItem.setScaleY(1.0f);
			firstFocus = false;
		}
		if (hasFocus) {
			if (v != null) {
				if (v != null && v instanceof MovieCollectionItem) {
					MovieCollectionItem collectionItem = (MovieCollectionItem) v;
					collectionItem.refreshFocusState();
					collectionItem
							.getContentLayout()
							.startAnimation(
									AnimationUtils
											.loadAnimation(getContext(),
													R.anim.movie_collection_item_enter_animation));
					focusedView = v;
				}
			} else {
				if (focusedView != null) {
					clearSelectedItem();
					focusedView = null;
				}
			}
			// Example: moving from item 2 to item 3, the loss event for item 2 sets lastPosition
			// to 2, then the gain for item 3 sets currentPosition to 3 and the listener receives
			// (3, size, true).
			currentPosition = (Integer) v.getTag();
			listener.onItemStateChanged((Integer) v.getTag(), movies.size(),
					currentPosition > lastPosition);
		} else {
			// Losing focus records this item's index as lastPosition and plays the exit animation
			// on the stored focused item.
			lastPosition = (Integer) v.getTag();
			if (focusedView != null) {
				clearSelectedItem();
				focusedView = null;
			}
		}
	}

	private void clearSelectedItem() {
		if (focusedView instanceof MovieCollectionItem) {
			MovieCollectionItem item = (MovieCollectionItem) focusedView;
			item.refreshFocusState();
			item.getContentLayout().startAnimation(
					AnimationUtils.loadAnimation(getContext(),
							R.anim.movie_collection_item_exit_animation));
		}
	}
	
	public final List<MovieDetail> getList() {
		return movies;
	}

	public void setmList(List<MovieDetail> movieList) {
		this.movies = movieList;
	}

	public void setmListener(OnItemStateListener listener) {
		this.listener = listener;
	}
}
