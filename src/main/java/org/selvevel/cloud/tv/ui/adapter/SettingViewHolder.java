package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one cell of the settings grid.
 */
public final class SettingViewHolder {
	/** Shown while the cell has the focus. */
	public View highlightView;
	/** Zoomed in and out with the focus. */
	public View contentView;
	public TextView titleView;
}
