/*
 * Hides the PlayErrorDialog on a touch-down while it is shown. Returning false leaves the event
 * unconsumed, so other handlers still receive it.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
  private final PlayErrorDialog owner;

  TouchDismissListener(PlayErrorDialog owner) {
    this.owner = owner;
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN && owner.shown) {
      owner.hide();
    }
    return false;
  }
}
