/*
 * Writes load progress as a whole percentage into the browse view's text view.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class PictureProgressListener implements ImageLoadingProgressListener {
    final PictureBrowseView browseView;

    PictureProgressListener(PictureBrowseView pictureBrowseView) {
        browseView = pictureBrowseView;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Multiplying before dividing keeps integer precision, e.g. 512 of 2048 gives 51200 / 2048
        // = 25%.
        browseView.textView.setText(current * 100 / total + "%");
    }
}
