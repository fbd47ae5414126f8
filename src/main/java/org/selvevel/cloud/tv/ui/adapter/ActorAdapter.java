/*
 * Binds each actor entry of the inherited item list to a row showing the actor's name, list
 * position and photo. getView inflates a row and looks up its child views only when no recycled
 * row is passed, keeping them in an ActorHolder set as the row's tag so later binds skip the
 * lookups. Photos load through the shared image loader with the options built in the constructor.
 * An entry without a thumbnail cancels any pending load for that view and shows a fixed actor
 * icon, so a recycled row does not keep the previous actor's photo.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import jsonrpc.api.call.model.VideoModel.ActorDetail;
import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.R;

public final class ActorAdapter extends ContextArrayAdapter<ActorDetail> {
	private DisplayImageOptions imageOptions;

	public ActorAdapter(Context context) {
		super(context);

		// Images are cached in memory and on disk and decoded at a sampled-down size in RGB_565,
		// which uses less memory per bitmap than full colour. resetViewBeforeLoading blanks a
		// reused view before its new image arrives.
		this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
	/**
	 * Holder of the row being bound, reassigned at the start of each getView call.
	 */
	ActorHolder holder = null;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		View rowView = convertView;
		ActorDetail actor = items.get(position);
		
		
		if (null == rowView) {
			rowView = inflater.inflate(R.layout.actor_list_item, null);
			holder = new ActorHolder(this);
			holder.photo = (ImageView) rowView.findViewById(R.id.actor_image);
			holder.nameView = (TextView) rowView
					.findViewById(R.id.actor_name);
			holder.overlayView = (ImageView) rowView
					.findViewById(R.id.actor_image_overlay);
			holder.iconView = (ImageView) rowView
					.findViewById(R.id.badge_imageview);
			holder.container = (RelativeLayout) rowView
					.findViewById(R.id.actor_holder_container);
			holder.indexView = (TextView) rowView
					.findViewById(R.id.actor_position_holder);

			rowView.setTag(holder);
		} else {
			holder = (ActorHolder) rowView.getTag();
		}
		holder.nameView.setText(actor.name);
		// The position is shown as plain text, so position 3 becomes "3".
		holder.indexView.setText("" + position);
		
		String mPhotoUrl = actor.thumbnail;
		ImageView photoView = holder.photo;
		
		if (mPhotoUrl != null && !TextUtils.isEmpty(mPhotoUrl)) {
			// The stored thumbnail is turned into a loadable URL by ImageUrls before it is handed
			// to the loader.
			mPhotoUrl = ImageUrls.getImageUrl(mPhotoUrl);
			ImageLoader.getInstance().displayImage(mPhotoUrl, photoView, imageOptions);
		} else {
			// The cancel stops an earlier load for this recycled view from replacing the icon once
			// it finishes.
			ImageLoader.getInstance().cancelDisplayTask(photoView);
			photoView.setImageResource(R.drawable.actor_icon);
		}
		
		
		return rowView;
	}
}
