/*
 * Tab strip that turns a list of playlist entries into ImageItemView tabs. Each tab loads its
 * thumbnail through Universal Image Loader and shows the entry's duration as text. setData only
 * stores the list; populateItems rebuilds the tabs from it, so it must follow setData. Focus
 * toggles a tab's selected look and then runs the base class scroll logic, and a click reports the
 * tab's index.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.util.ImageUrls;
import renterix.me.vms.lib.util.TimeUtils;
import org.selvevel.cloud.tv.R;

public class ImageItemPagerView extends HorizontalScrollTabPagerViewBase
		implements View.OnClickListener {

	public ImageItemPagerView(Context context) {
		super(context);
	}

	public ImageItemPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor builds displayOptions; the other two leave it null, and it is
		// passed to displayImage as it is.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_screenshot)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.considerExifParams(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public ImageItemPagerView(Context context, AttributeSet attrs,
			int paramInt) {
		super(context, attrs, paramInt);
	}

	private DisplayImageOptions displayOptions;
	private List<VidOnMeMode.Playlist> items;

	public void setData(List<VidOnMeMode.Playlist> items) {
		this.items = items;
	}

	public final void populateItems() {
		// A null or empty list leaves the existing tabs untouched.
		if (items == null || items.size() == 0) {
			return;
		}
		// Old tabs are removed so repeated calls do not stack duplicates.
		tabContainer.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ImageItemView itemView = new ImageItemView(getContext());
			String imageUrl = ImageUrls.getImageUrl(items.get(i).thumbnail);
			ImageLoader.getInstance().displayImage(imageUrl, itemView.posterImage,
					displayOptions);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			int leftMargin = getResources().getDimensionPixelSize(
					R.dimen.movie_margin_60_px);
			// Every tab after the first gets the movie_margin_60_px gap on its left.
			if (i == 0) {
				leftMargin = 0;
			}
			params.leftMargin = leftMargin;
			// Multiplying by 1000L makes the product a long, so large values do not overflow int
			// arithmetic.
			String time = TimeUtils.formatDuration(items.get(i).time * 1000L);
			itemView.setText(time);
			// The list index, read back by onTabClicked.
			itemView.setTag(i);
			itemView.setOnFocusChangeListener(this);
			itemView.setOnClickListener(this);
			tabContainer.addView(itemView, params);
		}
		// Each populateItems call adds a new PagerLayoutListener to the tree observer.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new PagerLayoutListener(this));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.setSelected(hasFocus);
		// The cast holds for tabs made in populateItems; any other view registered here would
		// throw.
		ImageItemView itemView = (ImageItemView) v;
		itemView.setSelectedState(hasFocus);
		super.onFocusChange(v, hasFocus);
	}

	@Override
	public void onClick(View v) {
		onTabClicked(v);
	}
}
