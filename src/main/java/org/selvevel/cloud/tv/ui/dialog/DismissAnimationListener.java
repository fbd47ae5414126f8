/*
 * Animation listener that finishes dismissing a PlayErrorDialog: the window background turns
 * transparent as soon as the animation starts.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.animation.Animation;

import org.selvevel.cloud.tv.R;

final class DismissAnimationListener implements Animation.AnimationListener {
  private final PlayErrorDialog owner;

  DismissAnimationListener(PlayErrorDialog owner) {
    this.owner = owner;
  }

  @Override public final void onAnimationStart(Animation animation) {
    owner.window.setBackgroundDrawableResource(R.color.transparent);
  }

  @Override public final void onAnimationRepeat(Animation animation) {
  }

  @Override public final void onAnimationEnd(Animation animation) {
    // The decor view is detached only after the animation ends. Handler callbacks and messages are
    // then cleared, and passing null matches all of them.
    owner.windowManager.removeView(owner.decorView);
    owner.handler.removeCallbacksAndMessages(null);
  }
}
