package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache of the rows ViewTypedAdapter builds, kept in the row's tag. The grid
 * controllers show the overlays of the focused row and hide them again.
 */
public final class GridItemHolder {
	/** Poster or thumbnail image. */
	public ImageView posterView;
	/** Poster title, shown on the focused poster row. */
	public TextView titleView;
	/** Quality of a poster row, item count of a labelled row. */
	public TextView infoView;
	/** Watched mark of a poster row. */
	public ImageView markView;
	/** Frame around the poster. */
	public View frameView;
	/** Label of a labelled row. */
	public TextView detailView;
	/** Collection mark of a labelled row. */
	public ImageView tagView;
	/** Part of the row that zooms when focused. */
	public View highlightView;
}
