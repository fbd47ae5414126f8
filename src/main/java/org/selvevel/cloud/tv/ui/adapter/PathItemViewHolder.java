package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one folder cell of PathGridAdapter.
 */
public final class PathItemViewHolder {
	public TextView titleView;
	public View focusBorder;
	public View focusOverlay;
	public ImageView logoView;
	public View outerEdge;
	public View innerEdge;
}
