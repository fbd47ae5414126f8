package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-cell view cache for ChannelFileAdapter. It lives in the cell's tag; FileBrowserController
 * shows focusView and detailView on the focused cell and hides them again.
 */
public final class ItemHolder {
    public ImageView iconView;
    public TextView titleView;
    public View focusView;
    public View detailView;
}
