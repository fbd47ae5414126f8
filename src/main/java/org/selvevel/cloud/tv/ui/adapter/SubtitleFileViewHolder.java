/*
 * Caches the name, progress bar and check icon of one subtitle-file row, along with the
 * SubtitleFileAdapter that created it.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SubtitleFileViewHolder {
	public TextView title;
	public ProgressBar progressBar;
	public ImageView checkIcon;

	final SubtitleFileAdapter adapter;

	public SubtitleFileViewHolder(SubtitleFileAdapter adapter) {
		this.adapter = adapter;
	}
}
