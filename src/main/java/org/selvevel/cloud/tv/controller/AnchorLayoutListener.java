package org.selvevel.cloud.tv.controller;

import android.view.View;

/**
 * Lays a showing drawer window out again when its anchor view is laid out again.
 */
final class AnchorLayoutListener implements View.OnLayoutChangeListener {
    final BaseMediaController controller;

    AnchorLayoutListener(BaseMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        if (controller.showing) {
            controller.windowManager.updateViewLayout(controller.decorView, controller.layoutParams);
        }
    }
}
