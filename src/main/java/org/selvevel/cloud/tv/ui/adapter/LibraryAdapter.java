/*
 * Shows each media library as a folder row with a poster and a name. The poster is the thumbnail
 * of the library's first item, loaded through the shared image loader. An empty library passes a
 * null URI, which the options answer with the same placeholder drawable used while loading and on
 * failure. A library named exactly "Commercial Library" takes its label from a string resource
 * instead of its own name. Row views are looked up once and kept in a LibraryHolder tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import jsonrpc.api.call.model.VidOnMeMode.MediaLibrary;
import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.R;

public final class LibraryAdapter extends ContextArrayAdapter<MediaLibrary> {
	protected DisplayImageOptions imageOptions;
	
	public LibraryAdapter(Context context) {
		super(context);
		// One placeholder drawable covers loading, an empty URI and failure, so a recycled row
		// never shows a blank poster or the previous library's poster.
		this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.ic_talbe)
                .showImageForEmptyUri(R.drawable.ic_talbe).showImageOnFail(R.drawable.ic_talbe)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LibraryHolder holder = null;
		
		if (null == convertView) {
			new LibraryHolder(this);
			convertView = inflater.inflate(R.layout.folder_list_item, null);
			holder = new LibraryHolder(this);
			holder.posterView = (ImageView) convertView.findViewById(R.id.folder_poster);
			holder.titleView = (TextView) convertView.findViewById(R.id.media_name);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.favourite_button);
			holder.checkView = (ImageView) convertView.findViewById(R.id.check_button);
			holder.topContainer = (RelativeLayout) convertView.findViewById(R.id.check_container);
			holder.bottomContainer = (RelativeLayout) convertView.findViewById(R.id.poster_info_container);
			convertView.setTag(holder);
		} else {
			holder = (LibraryHolder) convertView.getTag();
		}
		
		MediaLibrary library = (MediaLibrary) getItem(position);
		
		// Only the first item's thumbnail is used for the poster, and library.items must not be
		// null here.
		if (library.items.size() > 0) {
			ImageLoader.getInstance().displayImage(ImageUrls.getImageUrl(library.items.get(0).thumbnail), holder.posterView, imageOptions);
		} else {
			// Passing a null URI makes the loader show the empty-URI drawable set in the options.
			ImageLoader.getInstance().displayImage(null, holder.posterView, imageOptions);
		}
		
		String name = library.name;
		
		// The match is exact and case-sensitive; any other name is shown unchanged.
		if ("Commercial Library".equals(name)) {
			name = context.getResources().getString(R.string.commercial_library_label);
		}
		
		holder.titleView.setText(name);
		
		return convertView;
	}
}
