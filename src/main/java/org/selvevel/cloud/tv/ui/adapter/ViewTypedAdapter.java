package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;

/**
 * Base of the grid adapters. The view type picks the placeholder of the images: 0 for posters, 1
 * for landscape thumbnails. The row builders inflate one row layout and tag it with a
 * GridItemHolder, whose overlays stay hidden until the grid controller highlights the row.
 */
public abstract class ViewTypedAdapter<T> extends ContextArrayAdapter<T> {
	protected DisplayImageOptions imageOptions;
	private ItemZoomGridView gridView;

	public ViewTypedAdapter(Context context, int viewType) {
		super(context);
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.showImageOnLoading(viewType == 1 ? R.drawable.default_screenshot
						: R.drawable.default_poster)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** The grid showing the rows; rows are inflated with its layout params. */
	public final void setGridView(ItemZoomGridView gridView) {
		this.gridView = gridView;
	}

	private View inflateRow(View convertView) {
		if (convertView != null && convertView.getTag() instanceof GridItemHolder) {
			return convertView;
		}
		View row = inflater.inflate(R.layout.view_typed_griditem, gridView, false);
		GridItemHolder holder = new GridItemHolder();
		holder.frameView = row.findViewById(R.id.typed_item_frame);
		holder.highlightView = holder.frameView;
		holder.posterView = (ImageView) row.findViewById(R.id.typed_item_image);
		holder.titleView = (TextView) row.findViewById(R.id.typed_item_title);
		holder.detailView = holder.titleView;
		holder.infoView = (TextView) row.findViewById(R.id.typed_item_info);
		holder.markView = (ImageView) row.findViewById(R.id.typed_item_mark);
		holder.tagView = holder.markView;
		row.setTag(holder);
		return row;
	}

	/**
	 * A labelled row: the image, the label, and with showCount the item count and the
	 * collection mark.
	 */
	protected final View buildItemView(View convertView, String label, String photo,
			boolean showCount, int count) {
		View row = inflateRow(convertView);
		GridItemHolder holder = (GridItemHolder) row.getTag();
		ImageLoader.getInstance().displayImage(ImageUrls.getImageUrl(photo),
				holder.posterView, imageOptions);
		holder.detailView.setText(label);
		holder.infoView.setText(showCount ? String.valueOf(count) : "");
		holder.tagView.setImageResource(showCount ? R.drawable.sort_display_unwatch_number : 0);
		return row;
	}

	/** A poster row: the poster, its title and quality, and the mark of a watched movie. */
	protected final View bindPosterView(View convertView, String poster, String title,
			boolean watched, String quality) {
		View row = inflateRow(convertView);
		GridItemHolder holder = (GridItemHolder) row.getTag();
		ImageLoader.getInstance().displayImage(ImageUrls.getImageUrl(poster),
				holder.posterView, imageOptions);
		holder.titleView.setText(title);
		holder.infoView.setText(quality);
		holder.markView.setImageResource(watched ? R.drawable.general_check_mark : 0);
		return row;
	}
}
