/*
 * Caches the icon, hint icon and label of one IconTextAdapter row.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextViewHolder {
	public ImageView icon;
	public ImageView hintIcon;
	public TextView label;
}
