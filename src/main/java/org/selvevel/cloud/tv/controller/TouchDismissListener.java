/*
 * Touch listener that calls getSelectedText on ACTION_DOWN while the menu controller is active. It
 * returns false so the view still handles the touch normally.
 */
package org.selvevel.cloud.tv.controller;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final MenuBaseController controller;

    TouchDismissListener(MenuBaseController controller) {
        this.controller = controller;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 0 && controller.active) {
            controller.getSelectedText();
        }
        return false;
    }
}
