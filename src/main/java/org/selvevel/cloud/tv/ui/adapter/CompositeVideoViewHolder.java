/*
 * Caches the child views of one composite-video grid cell, so CompositeVideoAdapter can rebind a
 * recycled cell without repeating view lookups.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CompositeVideoViewHolder {
	 public ImageView poster;

	 public TextView title;

	 public TextView badge;
	 
	 public ImageView qualityBadge;
	 
	 public ImageView statusBadge;
	 
	 public RelativeLayout container;
	
}
