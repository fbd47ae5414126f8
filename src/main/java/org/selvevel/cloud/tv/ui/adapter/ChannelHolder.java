/*
 * Keeps the icon and title views of one channel row, plus its creating adapter, for reuse through
 * the row tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChannelHolder {
    final ChannelListAdapter adapter;
    ImageView iconView;
    TextView titleView;

    ChannelHolder(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }
}
