/*
 * Holds the child views of one actor row and the adapter that created it, so ActorAdapter looks
 * them up once per inflated row and reuses them through the row's tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ActorHolder {
	public RelativeLayout container;
	public TextView nameView;
	public TextView indexView;
	public ImageView photo;
	public ImageView overlayView;
	public ImageView iconView;
	final ActorAdapter adapter;

	public ActorHolder(ActorAdapter adapter) {
		this.adapter = adapter;
	}
}
