/*
 * Lists file items as rows with a folder or video icon and a label, and highlights the row at the
 * selected position. setSelectedPosition stores the position and asks for a redraw. getView then
 * compares each row's position with it to pick either the focused background and focused icon or
 * the transparent background and normal icon. Rows are inflated once and their views are kept in a
 * ChannelHolder tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.selvevel.cloud.tv.R;

public final class ChannelListAdapter extends ContextArrayAdapter<FileItem> {
    public ChannelListAdapter(Context context) {
        super(context);
    }

    /**
     * A value of -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    @Override
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The redraw lets both the previously selected row and the newly selected row rebind with
        // their new look.
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ChannelHolder holder = null;
        if (null == rowView) {
            rowView = View.inflate(context, R.layout.channel_item, null);
            holder = new ChannelHolder(this);
            holder.iconView = (ImageView) rowView.findViewById(R.id.folder_type);
            holder.titleView = (TextView) rowView.findViewById(R.id.folder_name);
            rowView.setTag(holder);
        } else {
            holder = (ChannelHolder) rowView.getTag();
        }

        // The background is set on every bind because a recycled row may still carry the focused
        // background from another position.
        rowView.setBackgroundResource(selectedPosition == position ? R.drawable.menu_focused_selector : R.color.transparent);
        FileItem item = items.get(position);
        // Directories and other items have separate icon pairs, each with a focused and a normal
        // variant.
        if (item.isDirectory) {
            holder.iconView.setImageResource(selectedPosition == position ? R.drawable.file_menu_folder_view_focused
                    : R.drawable.file_menu_folder_view_normal);
        } else {
            holder.iconView.setImageResource(selectedPosition == position ? R.drawable.file_menu_video_view_focused
                    : R.drawable.file_menu_video_view_normal);
        }
        holder.titleView.setText(item.label);
        return rowView;
    }
}
