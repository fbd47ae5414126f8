/*
 * Renders the rows of a filter or sort menu. The item strings are the row titles, and settings
 * passed through the setters decide which marker each row shows. getView picks one branch from
 * filterType and filterMode. Type 2 with a source marks the current sort field with an up or down
 * arrow. Type 3 in mode 2 checks the first row from a stored watch preference. Types 7 and 10 in
 * mode 2, and type 3 in mode 3, check the row equal to a label taken from the
 * FilterMenuController. Any other combination shows a fixed icon per position. The setters request
 * no redraw, so they take effect at the next bind.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.FilterMenuController;
import org.selvevel.cloud.tv.controller.NamedCode;
import org.selvevel.cloud.tv.event.FilterPrefs;
import org.selvevel.cloud.tv.event.KeySuffix;

public final class FilterAdapter extends ContextArrayAdapter<String> {
    /**
     * The starting values -1 and 0 match none of the special branches, so an adapter that is never
     * configured shows the per-position icons.
     */
    private int filterType = -1;
    private int filterMode = 0;
    /**
     * Holds the label most recently read from the source, and is rewritten by each branch that
     * compares rows against it.
     */
    private String selectedValue;
    private FilterMenuController filterSource = null;
    /**
     * In type 3 mode 2, 0 or 1 chooses which watch preference key is read. In the default branch,
     * 6 switches the icon of the fourth row.
     */
    private int subFilterIndex = -1;
    private String filterKey;

    public FilterAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FilterHolder holder = null;
        View rowView = convertView;

        if (null == rowView) {
            rowView = inflater.inflate(R.layout.sort_menu_list_item, parent, false);
            holder = new FilterHolder();
            holder.iconView = (ImageView) rowView.findViewById(R.id.menu_settings_badge);
            holder.titleView = (TextView) rowView.findViewById(R.id.menu_settings_title);
            holder.checkView = (ImageView) rowView.findViewById(R.id.menu_settings_item_icon);
            rowView.setTag(holder);
        } else {
            holder = (FilterHolder) rowView.getTag();
        }

        String mMenuItem = items.get(position);
        // Only this branch tests the source for null. The type 7, type 10 and type 3 mode 3
        // branches call it directly, so a source must be set before they run.
        if (filterType == 2 && filterSource != null) {
            NamedCode sortInfo = filterSource.getSortInfo();
            // The arrow shows only beside the item whose text equals the sort name. Code 1 picks
            // the up arrow and any other code picks the down arrow.
            holder.iconView.setVisibility(mMenuItem.equals(sortInfo.name) ? View.VISIBLE: View.INVISIBLE);
            holder.iconView.setImageResource(mMenuItem.equals(sortInfo.name) && sortInfo.code == 1
                            ? R.drawable.ic_arrow_tri_up_green
                            : R.drawable.ic_arrow_tri_down_green);
            holder.checkView.setVisibility(View.INVISIBLE);
        } else if (filterType == 3 && filterMode == 2) {
            // Only the first row can show a check here, and only when the stored watch value is
            // "unwatched".
            if (position == 0) {
                // The suffix is appended to the preference key, so the value read depends on what
                // KeySuffix returns at bind time.
                String keySuffix = KeySuffix.getKeySuffix();
                // Any index other than 0 or 1 leaves the first row's check view as it was.
                if (subFilterIndex == 0) {
                    if ("unwatched".equals(FilterPrefs
                                    .getString("movie_classify_watch_key" + keySuffix))) {
                        holder.checkView.setVisibility(View.VISIBLE);
                        holder.checkView.setImageResource(R.drawable.general_check_mark);
                    } else {
                        holder.checkView.setVisibility(View.INVISIBLE);
                    }
                } else if (subFilterIndex == 1) {
                    if ("unwatched".equals(FilterPrefs
                                    .getString("tvshow_classify_watch_key" + keySuffix))) {
                        holder.checkView.setVisibility(View.VISIBLE);
                        holder.checkView.setImageResource(R.drawable.general_check_mark);
                    } else {
                        holder.checkView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }
            holder.iconView.setVisibility(View.INVISIBLE);
        } else if (filterType == 7 && filterMode == 2) {
            // The row whose text equals the current display mode label gets the check.
            selectedValue = filterSource.getDisplayModeLabel();
            if (items.get(position).equals(selectedValue)) {
                holder.checkView.setImageResource(R.drawable.general_check_mark);
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            holder.iconView.setVisibility(View.GONE);
        } else if (filterType == 10 && filterMode == 2) {
            // Works like the display mode branch, but compares against the detail mode label.
            selectedValue = filterSource.getDetailModeLabel();
            if (items.get(position).equals(selectedValue)) {
                holder.checkView.setImageResource(R.drawable.general_check_mark);
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            holder.iconView.setVisibility(View.GONE);
        } else if (filterType == 3 && filterMode == 3) {
            // The source derives a label from filterKey, and the row matching that label gets the
            // check.
            selectedValue = filterSource.parseFormatVersion(filterKey);
            if (items.get(position).equals(selectedValue)) {
                holder.checkView.setImageResource(R.drawable.general_check_mark);
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            holder.iconView.setVisibility(View.GONE);
        } else {
            // Positions above 5 get no icon change from this switch.
            switch (position) {
                case 0:
                    holder.checkView.setImageResource(R.drawable.sort_conditions);
                    holder.iconView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    holder.checkView.setImageResource(R.drawable.sort_watched);
                    holder.iconView.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.checkView.setImageResource(R.drawable.sort_format);
                    holder.iconView.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    // An index of 6 gives the fourth row the background icon; any other index
                    // gives it the unwatched-number icon.
                    holder.checkView.setImageResource(subFilterIndex == 6 ? R.drawable.sort_display_background
                                    : R.drawable.sort_display_unwatch_number);
                    holder.iconView.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    holder.checkView.setImageResource(R.drawable.sort_ascending_green);
                    holder.iconView.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    holder.checkView.setImageResource(R.drawable.ic_cancel_focused_no_round);
                    holder.iconView.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        holder.titleView.setText(mMenuItem);
        return rowView;
    }

    /**
     * Each setter only stores its value; rows pick it up when they are next bound.
     */
    public final void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public final void setFilterMode(int mode) {
        this.filterMode = mode;
    }

    public final void setSubFilterIndex(int index) {
        this.subFilterIndex = index;
    }

    public final void setFilterSource(FilterMenuController source) {
        this.filterSource = source;
    }

    public final void setFilterKey(String key) {
        this.filterKey = key;
    }
}
