/*
 * Sizes the rating fill to rating / 10 of the container's width, so 7.5 in a 200-pixel container
 * gives 150 pixels. It makes the fill visible first and assumes its layout params are FrameLayout
 * params.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class RatingWidthRunnable implements Runnable {
    final Double rating;
    final DetailsBaseController controller;
    RatingWidthRunnable(DetailsBaseController  controller, Double rating) {
        this.controller = controller;
        this.rating = rating;
    }
    public final void run() {
        controller.ratingFillImage.setVisibility(View.VISIBLE);
        int containerWidth = controller.ratingContainer.getWidth();
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) controller.ratingFillImage.getLayoutParams();
        params.width = (int) (rating / 10D * (double) containerWidth);
        controller.ratingFillImage.setLayoutParams(params);
    }
}
