/*
 * Feeds composite video entries into the inherited buildItemView, passing the title, thumbnail and
 * count. An item is marked as grouped when its count is above one.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.VideoModel.CompositeVideo;

public final class CompositeVideoGridAdapter extends ViewTypedAdapter<CompositeVideo> {
    public CompositeVideoGridAdapter(Context mContext) {
        super(mContext, 0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        CompositeVideo video = items.get(position);
        String label = video.title;
        String photo = video.thumbnail;
        int count = video.count;

        // A count of 3 passes true with 3, while a count of 1 passes false with 1.
        return buildItemView(convertView, label, photo, count > 1, count);
    }
}
