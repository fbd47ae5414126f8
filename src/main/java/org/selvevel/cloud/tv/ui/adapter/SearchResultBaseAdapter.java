/*
 * Base for search-result grids. bindItemView inflates or reuses a cell, fills its title and poster
 * from a SearchModle, and shows the selected and focus marks only at the selected position.
 * setSelectedPosition stores the index and refreshes the list so the marks move.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import jsonrpc.api.call.model.VideoModel.SearchModle;
import jsonrpc.api.util.ImageUrls;
import org.selvevel.cloud.tv.R;

public abstract class SearchResultBaseAdapter<T> extends
		ContextArrayAdapter<T> {

	protected int selectedPosition = -1;

	/**
	 * Holds the view holder of the most recently bound cell and is shared across all calls;
	 * subclasses read it right after bindItemView returns.
	 */
	protected SearchResultViewHolder holder = null;

	/**
	 * Image options shared by all cells: memory and disk caching, the default poster while
	 * loading, a view reset before each load, integer-factor downsampling and RGB_565 decoding.
	 */
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.pic_deafultposter)
			.resetViewBeforeLoading(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public SearchResultBaseAdapter(Context context) {
		super(context);

	}

	@Override
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		super.notifyDataSetChanged();
	}

	public View bindItemView(int position, View convertView, ViewGroup parent,
			int layoutId, SearchModle item) {
		if (convertView == null) {
			holder = new SearchResultViewHolder();
			convertView = inflater.inflate(layoutId, parent, false);

			holder.poster = (ImageView) convertView
					.findViewById(R.id.imageview);
			holder.title = (TextView) convertView
					.findViewById(R.id.title);
			holder.selectedMark = (ImageView) convertView
					.findViewById(R.id.iv_white_bg);
			holder.focusMark = (ImageView) convertView
					.findViewById(R.id.iv_black_bg);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultViewHolder) convertView.getTag();
		}

		holder.title.setText(item.title);

		String url = item.poster;
		// A null poster cancels any load still running for this recycled image view, so that load
		// cannot overwrite the default poster set next.
		if (url != null) {
			url = ImageUrls.getImageUrl(url);
			ImageLoader.getInstance().displayImage(url, holder.poster,
					displayOptions);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.poster);
			holder.poster.setImageResource(R.drawable.pic_deafultposter);
		}

		// The initial value -1 matches no position, so no marks show until a selection is set.
		if (selectedPosition == position) {
			holder.selectedMark.setVisibility(View.VISIBLE);
			holder.focusMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.GONE);
			holder.focusMark.setVisibility(View.GONE);
		}

		return convertView;
	}
}
