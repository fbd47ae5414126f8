/*
 * A FrameLayout shown as its own system-alert overlay window at the bottom of the screen, carrying
 * a message and up to two buttons for playback errors. The dimBehind constructor builds the window
 * parameters, creates a Window through reflection in initWindow and inflates the error layout into
 * this view. The show methods set button texts and visibility, then call showMessage, which adds
 * the decor view to the window manager and sets shown. hide starts an exit animation with a
 * DismissAnimationListener, clears shown and notifies the hide listener.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.selvevel.cloud.tv.R;

public class PlayErrorDialog extends FrameLayout implements View.OnClickListener {
	Handler handler;
	Window window;
	/**
	 * True from the moment showMessage adds the decor view until hide runs, so the view is never
	 * added twice.
	 */
	boolean shown;
	private View contentView;
	WindowManager windowManager;
	private Button retryButton;
	private Button confirmButton;
	private TextView messageView;
	private Context context;
	private WindowManager.LayoutParams windowParams;
	private DismissRunnable hideRunnable;
	private Action retryListener;
	private OnActionListener confirmListener;
	private OnCompleteListener hideListener;
	private OnTouchListener touchListener = new TouchDismissListener(this);
	/**
	 * Decor view of the reflected window; if initWindow fails it stays null, and then showMessage
	 * shows nothing.
	 */
	View decorView;
	/**
	 * Selects FLAG_ALT_FOCUSABLE_IM when true or FLAG_NOT_FOCUSABLE when false, so only a
	 * dimBehind window can take key focus.
	 */
	private boolean dimBehind;

	/**
	 * Layout-inflation constructor: it leaves window, decorView, handler and the content unset, so
	 * the show methods add nothing on such an instance.
	 */
	public PlayErrorDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PlayErrorDialog(Context context, boolean dimBehind) {
		super(context);
		this.dimBehind = dimBehind;
		this.context = context;
		handler = new Handler();
		hideRunnable = new DismissRunnable(this);
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.BOTTOM;
		windowParams.x = 0;
		windowParams.height = LayoutParams.MATCH_PARENT;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it, and
		// LAYOUT_IN_SCREEN with FULLSCREEN lays the window over the whole screen.
		windowParams.flags |= (dimBehind ? WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						: WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		windowParams.token = null;
		windowParams.windowAnimations = 0;
		initWindow();
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.error_popup_layout, null);
		messageView = (TextView) contentView.findViewById(R.id.message_textview);
		confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);

		retryButton = (Button) contentView.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		Resources res = this.context.getResources();
		// The fixed media_credits_height replaces the WRAP_CONTENT given above, and BOTTOM gravity
		// pins the content to the bottom of the full-height window.
		params.height = res
				.getDimensionPixelSize(R.dimen.media_credits_height);
		removeAllViews();
		params.gravity = Gravity.BOTTOM;
		addView(contentView, params);
	}

	@Override
	public void onClick(View view) {
		// Retry runs the retry action and leaves the dialog open, or hides it when no action is
		// set; confirm runs its listener and then always hides.
		switch (view.getId()) {
		case R.id.retry_button:
			if (retryListener != null) {
				retryListener.onAction();
			} else {
				hide();
			}
			break;
		case R.id.confirm_button:
			if (confirmListener != null) {
				confirmListener.onAction();
			}
			hide();
			break;
		default:
		}
	}

	public void setOnHideListener(OnCompleteListener listener) {
		hideListener = listener;
	}

	/**
	 * Shows both buttons with the given texts and focuses confirm; the listener runs only from the
	 * confirm button, and any retry action set earlier is kept.
	 */
	public final void showError(int messageResId, int firBtnResId,
			int secBtnResId, OnActionListener listener) {

		confirmListener = listener;
		if (confirmButton != null) {
			confirmButton.setText(firBtnResId);
			confirmButton.setVisibility(View.VISIBLE);
		}

		if (retryButton != null) {
			retryButton.setText(secBtnResId);
			retryButton.setVisibility(View.VISIBLE);
		}

		confirmButton.requestFocus();
		showMessage(messageResId);
	}

	/**
	 * Shows only the retry button, relabelled to exit playback. Clicking it runs a retry action
	 * left by an earlier showRetry, and otherwise hides the dialog.
	 */
	public final void showNetworkError() {
		if (retryButton != null) {
			retryButton.setText(R.string.exit_playback);
			retryButton.requestFocus();
			retryButton.setVisibility(View.VISIBLE);
		}

		if (confirmButton != null) {
			confirmButton.setVisibility(View.GONE);
		}
		showMessage(R.string.plug_wifi_device);
	}

	public final void showRetry(Action action) {
		retryListener = action;
		if (retryButton != null) {
			retryButton.setText(R.string.retry_button);
			retryButton.requestFocus();
			retryButton.setVisibility(View.VISIBLE);
		}

		if (confirmButton != null) {
			confirmButton.setVisibility(View.GONE);
		}
		showMessage(R.string.exit_tips);

	}

	/**
	 * Button hiding, the transparent background and the 3000 ms auto-hide apply only to a first
	 * show with a window. If the dialog is already shown, showMessage also does nothing, so the
	 * text stays unchanged.
	 */
	public final void showTemporary(int resId) {
		if (!shown && window != null) {
			if (retryButton != null) {
				retryButton.setVisibility(View.GONE);
			}

			if (confirmButton != null) {
				confirmButton.setVisibility(View.GONE);

			}
			window.setBackgroundDrawableResource(R.color.transparent);
			handler.postDelayed(hideRunnable, 3000);
		}

		showMessage(resId);
	}

	/**
	 * Does nothing when already shown or when no decor view exists; otherwise it sets the text,
	 * starts the slide-up animation and adds the decor view with windowParams.
	 */
	private void showMessage(int resId) {
		if (!shown && decorView != null) {
			Animation animation;
			if (messageView != null) {
				messageView.setText(resId);
			}
			animation = AnimationUtils.loadAnimation(context, R.anim.to_up);
			contentView.startAnimation(animation);
			windowManager.addView(decorView, windowParams);
			this.requestFocus();
			shown = true;
		}
	}

	/**
	 * The pending auto-hide is removed first so it cannot fire after a manual hide. An
	 * IllegalArgumentException from the animation is swallowed, and shown is cleared and the
	 * listener called in either case.
	 */
	public final void hide() {
		if (shown) {
			if (hideRunnable != null) {
				handler.removeCallbacks(hideRunnable);
			}

			try {
				Animation animation;
				animation = AnimationUtils.loadAnimation(context,
						R.anim.from_bottom);
				contentView.startAnimation(animation);
				animation.setAnimationListener(new DismissAnimationListener(this));
			} catch (IllegalArgumentException ex) {
			}

			shown = false;
			if (hideListener != null) {
				hideListener.onComplete();
			}
		}
	}

	// Builds a standalone window through the hidden PolicyManager so this view can be shown as an overlay.
	private void initWindow() {

		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		// The last public method whose name ends in makeNewWindow is used, called with (context,
		// false) when it takes two parameters and with the context alone otherwise.
		try {
			Class<?> clazz = Class
					.forName("com.android.internal.policy.PolicyManager");
			Method[] methos = clazz.getMethods();
			Method makeWindowMeth = null;
			for (int i = 0; i < methos.length; i++) {
				if (methos[i].getName().endsWith("makeNewWindow")) {
					makeWindowMeth = methos[i];
				}
			}
			if (makeWindowMeth.getParameterTypes().length == 2) {
				window = (Window) makeWindowMeth.invoke(null, context, false);
			} else {
				window = (Window) makeWindowMeth.invoke(null, context);
			}

			// Any failure in this block, including a missing class or method, is printed and
			// leaves window and decorView null.
			window.setWindowManager(windowManager, null, null);

			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.setContentView(this);
			decorView = window.getDecorView();

			decorView.setOnTouchListener(touchListener);
			// Semi-transparent background for normal shows; showTemporary replaces it with a
			// transparent one.
			window.setBackgroundDrawableResource(R.color.c_99000000);
			window.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Focus setup runs even when the window could not be created.
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = true;
		boolean down = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		int kc = event.getKeyCode();
		if (down && (kc == KeyEvent.KEYCODE_BACK)) {
			hide();
		} else {
			consumed = super.dispatchKeyEvent(event);
		}
		return consumed;
	}
}
