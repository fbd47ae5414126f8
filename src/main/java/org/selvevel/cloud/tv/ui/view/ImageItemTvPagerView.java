/*
 * Tab strip for episode entries that stores them through setData and wires each tab's focus and
 * click into the base class. Focus marks the tab selected, toggles its focus indicator, then runs
 * the base scroll logic, and a click reports the tab's Integer tag as its index.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import org.selvevel.cloud.tv.R;

public class ImageItemTvPagerView extends HorizontalScrollTabPagerViewBase
		implements View.OnClickListener {

	public ImageItemTvPagerView(Context context) {
		super(context);
	}

	public ImageItemTvPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor builds displayOptions; the other two leave it null.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_screenshot)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true)
				.resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public ImageItemTvPagerView(Context context, AttributeSet attrs,
			int paramInt) {
		super(context, attrs, paramInt);
	}

	private DisplayImageOptions displayOptions;
	private List<VidOnMeMode.EpisondesData> episodes;

	public void setData(List<VidOnMeMode.EpisondesData> episodes) {
		this.episodes = episodes;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.setSelected(hasFocus);
		// Assumes every tab is an ImageItemtTvView; any other view registered as a listener throws
		// ClassCastException.
		ImageItemtTvView itemView = (ImageItemtTvView) v;
		itemView.setFocusIndicator(hasFocus);
		super.onFocusChange(v, hasFocus);
	}

	@Override
	public void onClick(View v) {
		onTabClicked(v);
	}

}
