/*
 * Keeps the title, icon, check and progress views of one server row, together with the adapter
 * that created it, for reuse through the row tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ServerHolder {
    public TextView titleView;
    public ImageView iconView;
    public ImageView checkView;
    public ProgressBar progressView;
    final ServerAdapter adapter;

    public ServerHolder(ServerAdapter adapter) {
        this.adapter = adapter;
    }
}
