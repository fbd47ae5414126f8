/*
 * Keeps the badge, title and check views of one filter menu row for reuse through the row tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FilterHolder {
    public ImageView iconView;
    public TextView titleView;
    public ImageView checkView;
}
