package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import jsonrpc.api.call.model.VidOnMeMode.MediaLibrary;
import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.R;

/**
 * Media library grid. A library's poster is the thumbnail of its first item.
 */
public final class LibraryAdapter extends ContextArrayAdapter<MediaLibrary> {
	protected d_2 imageOptions;
	
	public LibraryAdapter(Context context) {
		super(context);
		// ic_talbe is passed to all three drawable slots of the options builder.
		this.imageOptions = new e_2().a(true)
                .b(true).b()
                .a(R.drawable.ic_talbe)
                .b(R.drawable.ic_talbe).c(R.drawable.ic_talbe)
                .a()
                .a(com.a.a.b.a.e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
                .c();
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
		
		// An empty library still goes through the loader, with a null address, rather than setting
		// a resource directly.
		if (library.items.size() > 0) {
			f_2.a().a(ImageUrls.getImageUrl(library.items.get(0).thumbnail), holder.posterView, imageOptions);
		} else {
			f_2.a().a(null, holder.posterView, imageOptions);
		}
		
		String name = library.name;
		
		// Only this exact server-side name is swapped for the localized label. Every other name is
		// shown unchanged.
		if ("Commercial Library".equals(name)) {
			name = context.getResources().getString(R.string.commercial_library_label);
		}
		
		holder.titleView.setText(name);
		
		return convertView;
	}
}
