/*
 * While the detail scroll view has focus, gives it the transparent_focus_while background, and a
 * plain transparent one otherwise.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.R;

final class ScrollFocusListener implements View.OnFocusChangeListener {
    final DetailsBaseController controller;
    ScrollFocusListener(DetailsBaseController controller) {
        this.controller = controller;
    }
    public final void onFocusChange(View arg0, boolean hasFocus) {
        controller.detailScrollView.setBackgroundResource(hasFocus ? R.color.transparent_focus_while : android.R.color.transparent);
    }
}
