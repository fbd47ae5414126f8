/*
 * Binds CompositeVideo items to grid cells. Each cell shows the poster, loaded through the shared
 * ImageLoader, and the title, plus a count badge when an entry groups more than one video. The
 * item data, the inflater and the image options come from ViewTypedAdapter.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel.CompositeVideo;
import jsonrpc.api.util.ImageUrls;
import org.selvevel.cloud.tv.R;

public final class CompositeVideoAdapter extends
		ViewTypedAdapter<CompositeVideo> {

	public CompositeVideoAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompositeVideo composite = (CompositeVideo) getItem(position);
		CompositeVideoViewHolder holder = null;

		// A new cell is inflated once and its child views are looked up and stored in its tag; a
		// recycled cell reuses that holder instead of searching again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_recently_added_item, null);
			holder = new CompositeVideoViewHolder();
			holder.poster = (ImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.badge = (TextView) convertView
					.findViewById(R.id.filecount);
			holder.qualityBadge = (ImageView) convertView
					.findViewById(R.id.iv_black_bg);
			holder.statusBadge = (ImageView) convertView
					.findViewById(R.id.iv_white_bg);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.zoomLayout);
			convertView.setTag(holder);
		} else {
			holder = (CompositeVideoViewHolder) convertView.getTag();
		}

		String url = ImageUrls.getImageUrl(composite.poster);
		ImageLoader.getInstance().displayImage(url, holder.poster,
				imageOptions);

		holder.title.setText(composite.title);

		// A count of 0 or 1 hides the badge, while a count of 3 shows it with the text "3". Both
		// branches set the visibility because a recycled cell may still carry the other state.
		if (composite.count <= 1) {
			holder.badge.setVisibility(View.GONE);
		} else {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setText(composite.count + "");
		}

		return convertView;
	}

}
