/*
 * Themed dialog with no title bar that shows one message string. Its Back-key handling can be
 * switched off or redirected to an ActionCallback.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class MessageDialog extends Dialog {
	private Context context;
	public TextView messageText;
	boolean cancelable = true;
	private ActionCallback callback;
	public MessageDialog(Context context) {
		super(context, R.style.Theme_MyDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.dialog_message, null);
		messageText = (TextView) view.findViewById(R.id.message);
		setContentView(view);
	}

	/**
	 * A resourceId of -1 hides the message view, and later calls never make it visible again.
	 */
	public final void showMessage(int resourceId) {
		setCancelable(true);
		if (resourceId != -1) {
			messageText.setText(context.getResources().getString(resourceId));
		} else {
			messageText.setVisibility(View.GONE);
		}
		show();
	}

	public final void showWithCallback(ActionCallback cb) {
		// The callback is stored after the dialog is shown and only affects later Back presses.
		super.show();
		callback = cb;
	}

	public final void disableBackPress() {
		cancelable = false;
	}

	@Override
	public final void onBackPressed() {
		if (cancelable) {
			dismiss();
			if (callback == null) {
				super.onBackPressed();
			} else {
				callback.onAction();
			}
		}
	}

	public final void setCallback(ActionCallback cb) {
		callback = cb;
	}
}
