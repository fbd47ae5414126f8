package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import jsonrpc.api.call.model.ChannelsModel.FileItem;
import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.R;

public final class MediaPosterAdapter extends ContextArrayAdapter<FileItem> {
    private DisplayImageOptions imageOptions;

    public MediaPosterAdapter(Context context) {
        super(context);
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.ic_movie_no_poster).showImageForEmptyUri(R.drawable.ic_movie_no_poster)
                .showImageOnFail(R.drawable.ic_movie_no_poster).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MediaPosterHolder holder;
        View rowView = convertView;

        if (null == rowView) {
            holder = new MediaPosterHolder(this);
            rowView = inflater.inflate(R.layout.poster_list_item, null);
            holder.posterView = (ImageView) rowView.findViewById(R.id.poster_imageview);
            holder.badgeView = (ImageView) rowView.findViewById(R.id.badge_imageview);
            holder.titleView = (TextView) rowView.findViewById(R.id.poster_name_textview);
            rowView.setTag(holder);
        } else {
            holder = (MediaPosterHolder) rowView.getTag();
        }

        FileItem item = items.get(position);

        String mPosterUrl = item.thumbnail;

        String mPosterTitle = item.label;

        if (!TextUtils.isEmpty(mPosterUrl)) {
            String adjustedUrl = mPosterUrl;
            if (!mPosterUrl.startsWith("http://") && !mPosterUrl.startsWith("https://")) {
                adjustedUrl = ImageUrls.getImageUrl(mPosterUrl);
            }
            ImageLoader.getInstance().displayImage(adjustedUrl, holder.posterView, imageOptions);
        } else {
            // The cancel keeps a load started for an earlier item of this recycled view from
            // landing on top of the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.posterView);
            holder.posterView.setImageResource(R.drawable.ic_movie_no_poster);
        }

        // A null or empty label is shown as empty text.
        holder.titleView.setText(TextUtils.isEmpty(mPosterTitle) ? "" : mPosterTitle);
        return rowView;
    }
}
