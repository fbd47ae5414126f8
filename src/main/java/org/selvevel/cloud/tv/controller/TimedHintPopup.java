/*
 * A non-focusable popup with a status line and a hint line, shown at the bottom end corner of a
 * given window. It closes 3000 ms after the latest show call. show and hide maintain the isShowing
 * flag, which PopupDismissHandler also clears when its timer fires. release drops every pending
 * message, so no dismiss fires after it.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class TimedHintPopup extends PopupWindow
{
    private TextView titleText;
    private TextView subtitleText;

    /**
     * Tracked separately from PopupWindow.isShowing, and package-private so PopupDismissHandler
     * can clear it.
     */
    boolean isShowing = false;

    private PopupDismissHandler dismissHandler;

    public TimedHintPopup(Context context)
    {
        // This popup window is absolutely located at the right-bottom corner.

        View layout = View.inflate(context, R.layout.popup_all_control_hint, null);

        setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(false);
        setContentView(layout);

        titleText = (TextView) layout.findViewById(R.id.popup_status_text);
        subtitleText = (TextView) layout.findViewById(R.id.popup_hint_text);

        dismissHandler = new PopupDismissHandler(this);
    }

    private void cancelDismiss()
    {
        dismissHandler.removeMessages(0);
    }

    public void show(View win)
    {
        // A call while the popup is already showing only restarts the timer, so repeated calls
        // keep it up until 3000 ms after the last one.
        if (!isShowing)
        {
            showAtLocation(win, Gravity.END | Gravity.BOTTOM, 0, 0);
            isShowing = true;
        }

        cancelDismiss();

        // Restart the dismiss timer
        dismissHandler.removeMessages(0);
        dismissHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void hide()
    {
        // Cancelling first keeps a pending message from dismissing the popup again later.
        cancelDismiss();

        try
        {
            isShowing = false;
            dismiss();
        }
        catch (IllegalArgumentException iae)
        {
            // Dismiss failures are ignored.
        }
    }

    public void setTexts(String status, String hint)
    {
        titleText.setText(status);
        subtitleText.setText(hint);
    }

    public void release()
    {
        dismissHandler.removeCallbacksAndMessages(null);
    }
}
