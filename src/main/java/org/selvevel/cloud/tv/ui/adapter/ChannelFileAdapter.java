/*
 * Binds one grid cell per FileItem from ContextArrayAdapter's list: getView reuses a cell and its
 * ItemHolder when the grid hands one back, loads the thumbnail through the shared ImageLoader with
 * options built once in the constructor, and sets the label.
 */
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

/**
 * Grid of video sources: each cell shows the source's thumbnail and label.
 */
public final class ChannelFileAdapter extends ContextArrayAdapter<FileItem> {
    private DisplayImageOptions imageOptions;

    public ChannelFileAdapter(Context context) {
        super(context);
        // Every cell shares these options: images are cached in memory and on disk, decoded as
        // RGB_565 and downsampled by a whole-number factor, and video_default stands in while
        // loading, for an empty URI and when the load fails.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.video_default).showImageForEmptyUri(R.drawable.video_default)
                .showImageOnFail(R.drawable.video_default).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        View cellView = convertView;
        if (null == cellView) {
            // The holder goes into the cell's tag, so a recycled cell skips the findViewById
            // lookups below.
            cellView = inflater.inflate(R.layout.griditem_channel, null);
            holder = new ItemHolder();
            holder.iconView = (ImageView) cellView.findViewById(R.id.ivChannelAlbum);
            holder.titleView = (TextView) cellView.findViewById(R.id.tvChannelTitle);
            holder.focusView = cellView.findViewById(R.id.iv_white_bg);
            holder.detailView = cellView.findViewById(R.id.ivChannelFrame);
            cellView.setTag(holder);
        } else {
            holder = (ItemHolder) cellView.getTag();
        }

        FileItem item = items.get(position);
        // Thumbnails without a scheme are server paths, fetched through the server's image URL.
        if (!TextUtils.isEmpty(item.thumbnail)) {
            String url = (item.thumbnail.startsWith("http://") || item.thumbnail.startsWith("https://")) ? item.thumbnail
                    : ImageUrls.getImageUrl(item.thumbnail);
            ImageLoader.getInstance().displayImage(url, holder.iconView, imageOptions);
        } else {
            // A recycled cell may still have a load running for its previous item; cancelling it
            // keeps that image from replacing the placeholder later.
            ImageLoader.getInstance().cancelDisplayTask(holder.iconView);
            holder.iconView.setImageResource(R.drawable.video_default);
        }
        holder.titleView.setText(TextUtils.isEmpty(item.label) ? "" : item.label);
        return cellView;
    }
}
