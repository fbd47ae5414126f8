package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import jsonrpc.api.call.model.VideoModel.ActorDetail;
import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.R;

/**
 * Actor list showing each actor's photo, name and position.
 */
public final class ActorAdapter extends ContextArrayAdapter<ActorDetail> {
	private d_2 imageOptions;

	public ActorAdapter(Context context) {
		super(context);

		this.imageOptions = new e_2().a(true)
				.b(true).b()
				.a()
				.a(com.a.a.b.a.e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
				.c();
	}
	/**
	 * This holder is a field, so it is reset at the start of every getView call.
	 */
	ActorHolder holder = null;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		View rowView = convertView;
		// The item is read before the view is set up. An out-of-range position fails before
		// anything is inflated.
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
		// This is the 0-based position, so the first actor shows "0".
		holder.indexView.setText("" + position);
		
		String mPhotoUrl = actor.thumbnail;
		ImageView photoView = holder.photo;
		
		if (mPhotoUrl != null && !TextUtils.isEmpty(mPhotoUrl)) {
			mPhotoUrl = ImageUrls.getImageUrl(mPhotoUrl);
			f_2.a().a(mPhotoUrl, photoView, imageOptions);
		} else {
			// Actors without a thumbnail get the bundled actor icon.
			photoView.setImageResource(R.drawable.actor_icon);
		}
		
		
		return rowView;
	}
}
