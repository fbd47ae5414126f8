package org.selvevel.cloud.tv.controller;

import android.view.View;

/**
 * Keeps a showing panel window over its anchor view when the anchor is laid out again. The media
 * controller works its position out anew; the play-history menu keeps the one it was shown with.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final MediaController mediaController;
    final PlayHistoryMenuController historyMenu;

    LayoutChangeListener(MediaController controller) {
        this.mediaController = controller;
        this.historyMenu = null;
    }

    LayoutChangeListener(PlayHistoryMenuController controller) {
        this.mediaController = null;
        this.historyMenu = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        if (mediaController != null) {
            mediaController.updateWindowPosition();
            if (mediaController.isShowing) {
                mediaController.windowManager.updateViewLayout(mediaController.decorView,
                        mediaController.windowParams);
            }
        } else if (historyMenu.showing) {
            historyMenu.windowManager.updateViewLayout(historyMenu.decorView,
                    historyMenu.decorView.getLayoutParams());
        }
    }
}
