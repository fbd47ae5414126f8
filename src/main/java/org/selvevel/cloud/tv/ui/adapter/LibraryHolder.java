/*
 * Keeps the poster, title, badge and check views and the two containers of one library row, along
 * with its creating adapter, so LibraryAdapter looks them up once per inflated row.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LibraryHolder {
    public TextView titleView;
    public ImageView posterView;
    public ImageView badgeView;
    public ImageView checkView;
    public RelativeLayout topContainer;
    public RelativeLayout bottomContainer;
    final LibraryAdapter adapter;

    public LibraryHolder(LibraryAdapter adapter) {
        this.adapter = adapter;
    }
}
