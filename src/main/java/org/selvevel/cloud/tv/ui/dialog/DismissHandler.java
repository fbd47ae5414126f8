/*
 * Handles message 1 for a TipPopup by clearing its shown flag and dismissing it, which is how its
 * delayed auto-dismiss takes effect.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {

	final TipPopup popup;

	DismissHandler(TipPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			popup.shown = false;
			popup.dismiss();
			break;
		}
	}
}
