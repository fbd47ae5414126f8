/*
 * Keeps the child views of one genre row, using the actor row layout's ids, together with the
 * adapter that created it, so getView looks them up only once per inflated row.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GenreHolder {
    public RelativeLayout container;
    public TextView nameView;
    public TextView indexView;
    public ImageView photo;
    public ImageView overlayView;
    public ImageView iconView;
    final GenreAdapter adapter;

    public GenreHolder(GenreAdapter adapter) {
        this.adapter = adapter;
    }
}
