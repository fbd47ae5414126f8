/*
 * Wraps a KeyBoardLetterSelectView in a focusable 400 by 400 pixel PopupWindow and forwards letter
 * selections to a listener. showAt moves the given screen location up and left by a dimension
 * offset before showing, then posts a refresh.ninekeyboard.item.bg event with true. Dismissal by
 * any route posts the same event with false, so subscribers can follow whether the popup is open.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.R;

public final class NineKeyboardPopup implements PopupWindow.OnDismissListener {
    private KeyBoardLetterSelectView keyboardView;
    private PopupWindow popupWindow;
    private int offset;

    public NineKeyboardPopup(Context context) {
        keyboardView = new KeyBoardLetterSelectView(context);
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(true);
        // A background drawable is set so that, together with outside touchability, a tap outside
        // can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(keyboardView);
        popupWindow.setHeight(400);
        popupWindow.setWidth(400);
        popupWindow.setOnDismissListener(this);
        offset = context.getResources().getDimensionPixelSize(
                R.dimen.search_keyboard_letter_location_offest);
    }

    public final void setOnLetterSelectListener(
            OnLetterSelectListener listener) {
        keyboardView.setOnLetterSelectListener(listener);
    }

    public final void setLetter(int letterResId) {
        keyboardView.setText(letterResId);
    }

    public final void showAt(View anchor, int[] location) {
        if (popupWindow != null) {
            // The caller's array is changed in place, so it holds the shifted coordinates after
            // the call.
            location[0] = location[0] - offset;
            location[1] = location[1] - offset;
            popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP,
                    location[0], location[1]);
            MiscUtils.postEvent("refresh.ninekeyboard.item.bg",
                    Boolean.valueOf(true));
        }
    }

    public final void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onDismiss() {
        MiscUtils.postEvent("refresh.ninekeyboard.item.bg",
                Boolean.valueOf(false));
    }
}
