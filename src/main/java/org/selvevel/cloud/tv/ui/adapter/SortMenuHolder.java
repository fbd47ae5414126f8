/*
 * Keeps the badge, title and icon views of one sort menu row for reuse through the row tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SortMenuHolder {
    public ImageView badgeView;
    public TextView titleView;
    public ImageView iconView;
}
