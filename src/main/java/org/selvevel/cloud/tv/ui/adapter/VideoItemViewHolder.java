package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Caches the views of one video cell of PrivVideoGridAdapter.
 */
public final class VideoItemViewHolder {
	public TextView titleView;
	public View focusBorder;
	public View focusOverlay;
}
