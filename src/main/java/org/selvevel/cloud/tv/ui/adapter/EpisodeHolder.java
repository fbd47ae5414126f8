/*
 * Keeps an episode row's label view and its creating adapter for reuse through the row tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.TextView;

/* package */final class EpisodeHolder {
	final EpisodeAdapter adapter;
	TextView label;

	EpisodeHolder(EpisodeAdapter adapter) {
		this.adapter = adapter;
	}
}
