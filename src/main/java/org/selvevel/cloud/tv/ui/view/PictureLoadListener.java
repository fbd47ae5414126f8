/*
 * Keeps a PictureBrowseView's four child views in step with an image load. On start, the
 * placeholder, progress bar and progress text are shown and the picture is hidden. On failure,
 * only the placeholder stays. On completion with a bitmap, only the picture shows.
 */
package org.selvevel.cloud.tv.ui.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PictureLoadListener extends SimpleImageLoadingListener {
    final PictureBrowseView browseView;

    PictureLoadListener(PictureBrowseView pictureBrowseView) {
        browseView = pictureBrowseView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        browseView.pictureView.setVisibility(View.INVISIBLE);
        browseView.placeholderView.setVisibility(View.VISIBLE);
        browseView.loadingBar.setVisibility(View.VISIBLE);
        browseView.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        browseView.pictureView.setVisibility(View.INVISIBLE);
        browseView.placeholderView.setVisibility(View.VISIBLE);
        // The progress text is hidden along with the bar so that a stale percentage is not left on
        // screen.
        browseView.loadingBar.setVisibility(View.GONE);
        browseView.textView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the loading state on screen unchanged.
        if (loadedImage != null) {
            browseView.pictureView.setVisibility(View.VISIBLE);
            browseView.placeholderView.setVisibility(View.GONE);
            browseView.loadingBar.setVisibility(View.GONE);
            browseView.textView.setVisibility(View.GONE);
        }
    }
}
