/*
 * Shows sort menu titles in rows, with a fixed icon for the first three positions and the badge
 * always hidden. Row views are looked up once and kept in a SortMenuHolder tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class SortMenuAdapter extends ContextArrayAdapter<String> {
    public SortMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SortMenuHolder holder;
        if (view == null) {
            holder = new SortMenuHolder();
            view = inflater.inflate(R.layout.sort_menu_list_item, parent, false);
            holder.badgeView = (ImageView) view.findViewById(R.id.menu_settings_badge);
            holder.titleView = (TextView) view.findViewById(R.id.menu_settings_title);
            holder.iconView = (ImageView) view.findViewById(R.id.menu_settings_item_icon);
            view.setTag(holder);
        } else {
            holder = (SortMenuHolder) view.getTag();
        }

        String mMenuItem = items.get(position);

        // Positions 3 and above get no icon from this switch and keep whatever icon the row
        // already shows.
        switch (position) {
            case 0:
                holder.iconView.setImageResource(R.drawable.sort_name);
                break;
            case 1:
                holder.iconView.setImageResource(R.drawable.sort_all);
                break;
            case 2:
                holder.iconView.setImageResource(R.drawable.sort_movies);
                break;
            default:
                break;
        }

        // The badge is hidden on every bind, including rows that were recycled.
        holder.badgeView.setVisibility(View.INVISIBLE);
        holder.titleView.setText(mMenuItem);
        return view;
    }
}
