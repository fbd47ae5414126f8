package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

/**
 * Tab strip whose focus handling requires every tab to be an ImageItemtTvView.
 */
public class ImageItemTvPagerView extends HorizontalScrollTabPagerViewBase
		implements View.OnClickListener {

	public ImageItemTvPagerView(Context context) {
		super(context);
	}

	public ImageItemTvPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the attrs constructor builds displayOptions; the others leave it null.
		displayOptions = new e_2().a(2130837561)
				.a(true).b(true).a(com.a.a.b.a.e.IN_SAMPLE_INT).b()
				.a().a(Bitmap.Config.RGB_565).c();
	}

	public ImageItemTvPagerView(Context context, AttributeSet attrs,
			int paramInt) {
		super(context, attrs, paramInt);
	}

	private d_2 displayOptions;
	private List<VidOnMeMode.EpisondesData> episodes;

	public void setData(List<VidOnMeMode.EpisondesData> episodes) {
		// The list is kept by reference, not copied.
		this.episodes = episodes;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.setSelected(hasFocus);
		// This cast fails for any tab that is not an ImageItemtTvView.
		ImageItemtTvView itemView = (ImageItemtTvView) v;
		itemView.setFocusIndicator(hasFocus);
		super.onFocusChange(v, hasFocus);
	}

	@Override
	public void onClick(View v) {
		onTabClicked(v);
	}

}
