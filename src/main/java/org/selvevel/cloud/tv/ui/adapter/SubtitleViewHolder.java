/*
 * Caches the label of one subtitle-list row and the adapter that created it.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.TextView;

final class SubtitleViewHolder {
	TextView label;

	final SubtitleListAdapter adapter;

	SubtitleViewHolder(SubtitleListAdapter adapter) {
		this.adapter = adapter;
	}
}
