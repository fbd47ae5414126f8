/*
 * Keeps the poster, badge and title views of one poster row and its creating adapter for reuse
 * through the row tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MediaPosterHolder {
    public ImageView badgeView;
    public TextView titleView;
    public ImageView posterView;
    final MediaPosterAdapter adapter;

    public MediaPosterHolder(MediaPosterAdapter adapter) {
        this.adapter = adapter;
    }
}
