/*
 * Bottom popup showing a message with two buttons, built on PopupWindow with the error layout.
 * show displays it at the bottom of an anchor that has a window token and schedules an
 * auto-dismiss after 3000 ms through DismissHandler's message 1. Calling show again, or when the
 * popup cannot be shown, only restarts that timer. showWithCallback makes the popup focusable,
 * shows both buttons without a timer and passes confirm and dismiss to the PopupCallback.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

@SuppressLint("HandlerLeak")
public final class TipPopup extends PopupWindow implements View.OnClickListener {

	boolean shown;
	Button confirmButton;
	/**
	 * Message 1 on this handler is the auto-dismiss; handling it clears shown and calls dismiss.
	 */
	public Handler handler = new DismissHandler(this);

	private View contentView;
	private Context context;
	private Button retryButton;
	private PopupCallback callback;
	private TextView messageView;

	public TipPopup(Context context) {
		this.context = context;
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.error_popup_layout, null);
		// Not focusable by default, so it does not take key focus from the screen below;
		// showWithCallback turns focus on before showing.
		setFocusable(false);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setOutsideTouchable(true);
		setContentView(contentView);

		messageView = (TextView) contentView.findViewById(R.id.message_textview);
		confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);

		retryButton = (Button) contentView.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);

		int height = (int) this.context.getResources().getDimension(
				R.dimen.media_credits_height);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(height);
		setAnimationStyle(R.style.popupAnimation);
	}

	public final void setMessage(int resId) {
		messageView.setText(resId);
	}

	public final void show(View anchor) {
		if (!shown && anchor != null && anchor.getWindowToken() != null) {
			showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
			shown = true;
			scheduleDismiss();
		} else {
			handler.removeMessages(1);
			scheduleDismiss();
		}
	}

	public final void showWithTexts(int firId, int secId) {
		if (confirmButton != null) {
			confirmButton.setText(firId);
		}

		if (retryButton != null) {
			retryButton.setText(secId);
		}
		// Confirm is made unfocusable for 30 ms so that retry takes focus first; FocusRestoreTask
		// then makes confirm focusable again.
		confirmButton.setFocusable(false);
		retryButton.requestFocus();
		handler.postDelayed(new FocusRestoreTask(this), 30);
	}

	public final void showWithCallback(View anchor, PopupCallback callback) {
		this.callback = callback;
		confirmButton.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.VISIBLE);
		setFocusable(true);
		if (!shown && anchor != null && anchor.getWindowToken() != null) {
			showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
			shown = true;
		}
	}

	/**
	 * Posts message 1 to fire after 3000 ms; callers remove any earlier one first when the timer
	 * must restart.
	 */
	private void scheduleDismiss() {
		handler.sendEmptyMessageDelayed(1, 3000);
	}

	public final void cancelDismiss() {
		handler.removeMessages(1);
	}

	/**
	 * An IllegalArgumentException from PopupWindow.dismiss is swallowed; then shown stays true and
	 * the callback is not called.
	 */
	@Override
	public final void dismiss() {
		try {
			super.dismiss();
			shown = false;
			if (callback != null) {
				callback.onDismiss();
			}
		} catch (IllegalArgumentException ex) {
		}
	}

	@Override
	public final void onClick(View view) {
		// Both buttons cancel the pending auto-dismiss before dismissing, so the handler cannot
		// dismiss again later; only confirm calls onConfirm.
		switch (view.getId()) {
		case R.id.retry_button:
			cancelDismiss();
			dismiss();
			break;
		case R.id.confirm_button:
			if (callback != null) {
				callback.onConfirm();
			}
			cancelDismiss();
			dismiss();
			break;
		}
	}
}
