package org.selvevel.cloud.tv.controller;

import android.view.View;

/**
 * Keeps a shown side menu's window over its anchor view when the anchor is laid out again.
 */
final class MenuLayoutChangeListener implements View.OnLayoutChangeListener {
    final MenuBaseController controller;

    MenuLayoutChangeListener(MenuBaseController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (controller.active) {
            controller.updateWindowPosition();
            controller.windowManager.updateViewLayout(controller.decorView, controller.layoutParams);
        }
    }
}
