/*
 * Feeds a ViewPager with full-screen PictureBrowseView pages that appear to loop without end. The
 * reported count is Integer.MAX_VALUE, and each page position wraps onto the item list.
 * loadSampleImages must run before the first page is built, because instantiateItem reads the
 * items directly. Each page is created new and removed in destroyItem.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.ui.view.PictureBrowseView;

import renterix.me.vms.lib.model.PictureItem;
import org.selvevel.cloud.tv.R;

public final class PictureBrowsePagerAdapter extends PagerAdapter {

	private Context context;
	private List<PictureItem> items;

	// 图片加载设置
	protected DisplayImageOptions displayOptions;

	public PictureBrowsePagerAdapter(Context context) {
		this.context = context;

		// Images are cached in memory and on disk and show video_default while loading, for an
		// empty URI or on failure. They are downsampled by an integer factor and decoded as
		// RGB_565, two bytes per pixel.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnLoading(R.drawable.video_default)
				.showImageForEmptyUri(R.drawable.video_default)
				.showImageOnFail(R.drawable.video_default).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void loadSampleImages() {
		String url = null;
		// Replaces any previous list with a fixed set of eight remote pictures; the pager is not
		// notified.
		items = new ArrayList<PictureItem>();

		PictureItem item = null;
		
		url = "http://d.hiphotos.baidu.com/image/pic/item/aa18972bd40735fa1d649e019c510fb30e2408f6.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
		
		url = "http://a.hiphotos.baidu.com/image/pic/item/34fae6cd7b899e517f107c1540a7d933c8950d10.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
		
		url = "http://f.hiphotos.baidu.com/image/pic/item/0b55b319ebc4b745c6a2f417cdfc1e178a8215f8.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
		
		url = "http://d.hiphotos.baidu.com/image/pic/item/b151f8198618367a994f8d8b2d738bd4b21ce5a6.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
		
		url = "http://h.hiphotos.baidu.com/image/pic/item/4d086e061d950a7b55e1bc9209d162d9f3d3c994.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
		
		url = "http://f.hiphotos.baidu.com/image/pic/item/a08b87d6277f9e2f4af3ef5e1c30e924b999f3a6.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
		
		url = "http://b.hiphotos.baidu.com/image/pic/item/e4dde71190ef76c6662c097d9e16fdfaae5167ee.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
		
		url = "http://a.hiphotos.baidu.com/image/pic/item/8b82b9014a90f6030bf223513a12b31bb051ed62.jpg";
		item = new PictureItem();
		item.setUrl(url);
		items.add(item);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PictureBrowseView photoView = new PictureBrowseView(context);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Index 0 inserts the page before existing children. The page itself is returned as the
		// key, so isViewFromObject matches by identity.
		container.addView(photoView, 0);
		
		// Wraps the pager position onto the list: with eight items, position 10 shows item 2. The
		// list must not be empty, because the modulo by zero would throw.
		position = position % items.size();
		PictureItem item = items.get(position);
		photoView.loadImage(item.getUrl(), displayOptions);
		return photoView;

	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
		// destroys and rebuilds all of them.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
	}
	
	/**
	 * Returns the number of distinct pictures, which is 0 before loadSampleImages, for callers
	 * that need the real size behind the looping count.
	 */
	public int getRealCount() {
		return items == null ? 0 : items.size();
	}
}
