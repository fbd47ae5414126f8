/*
 * Image-loader listener that shows a finished backdrop bitmap in the given ImageView at half
 * opacity, or recycles the bitmap when that view is missing or not visible.
 */
package org.selvevel.cloud.tv.controller;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import renterix.me.vms.lib.util.AppLogger;

final class BackdropImageCallback extends SimpleImageLoadingListener {

	final VideoPlayController controller;
	final ImageView imageView;

	BackdropImageCallback(VideoPlayController controller, ImageView imageView) {
		this.controller = controller;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		AppLogger
				.debug("VideoPlayController showBackdrop showBackdrop"
						+ imageView.getVisibility());
		// A hidden or missing view never gets the bitmap, so it is recycled here to free its
		// memory at once.
		if (imageView == null || imageView.getVisibility() != View.VISIBLE) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		} else {
			imageView.setAlpha(0.5f);
			imageView.setImageBitmap(bitmap);
		}
	}
}
