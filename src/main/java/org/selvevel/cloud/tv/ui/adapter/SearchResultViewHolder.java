/*
 * Caches the poster, title and two marker views of one search-result cell.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SearchResultViewHolder {

	ImageView poster;
	TextView title;
	ImageView selectedMark;
	ImageView focusMark;

}
