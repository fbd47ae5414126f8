/*
 * Closes a TimedHintPopup when any message arrives; the popup schedules that message as its
 * dismiss timer. It holds the popup only weakly, so a late message does nothing once the popup is
 * gone.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PopupDismissHandler extends Handler
{
    WeakReference<TimedHintPopup> popupRef = null;

    public PopupDismissHandler(TimedHintPopup popup)
    {
        popupRef = new WeakReference<TimedHintPopup>(popup);
    }

    @Override
    public void handleMessage(Message msg)
    {
        TimedHintPopup sub = popupRef.get();
        if (sub != null)
        {
            try
            {
                // The flag is cleared before dismiss, so the popup's next show call displays it
                // again.
                sub.isShowing = false;
                sub.dismiss();
            }
            catch (IllegalArgumentException iae)
            {
                // Dismiss failures are ignored.
            }
        }
    }
}
