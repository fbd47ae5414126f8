/*
 * Caches the icon, label and check view of one OptionListAdapter row.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class OptionViewHolder {
	public ImageView icon;
	public TextView label;
	public ImageView check;
}
