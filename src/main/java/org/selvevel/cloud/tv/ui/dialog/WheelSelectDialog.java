/*
 * Dialog holding a wheel list of single-choice items, with a selected position moved by the up and
 * down keys. The context must be a BaseActivity, whose screen-saver timer is restarted on creation
 * and on every key press. setupWheel looks up the wheel view, so it must run after onCreate has
 * set the layout, that is, after the dialog is shown.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.BaseActivity;
import org.selvevel.cloud.tv.ui.adapter.SingleChoiceAdapter;
import org.selvevel.cloud.tv.ui.view.wheel.WheelViewDialog;

public class WheelSelectDialog extends Dialog {

	protected Context context;

	protected SingleChoiceAdapter adapter;
	protected WheelViewDialog wheelView;

	/**
	 * Current selection index, shared by the adapter's selected and highlighted positions at setup
	 * and by key navigation afterwards.
	 */
	protected int position;

	private BaseActivity activity;

	public WheelSelectDialog(Context context, int position) {
		super(context, R.style.Dialog);
		this.context = context;
		this.position = position;
		adapter = new SingleChoiceAdapter(context);

		// This cast throws ClassCastException if the context is not a BaseActivity.
		activity = (BaseActivity) context;
		activity.restartScreenSaverTimer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_select_dialog);
	}

	public final void setupWheel() {
		wheelView = (WheelViewDialog) findViewById(R.id.wheel_view_wv);

		adapter.setSelectedPosition(position);
		wheelView.setAdapter(adapter);
		wheelView.setSelection(position);
		adapter.setHighlightPosition(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		activity.dismissScreenSaverOverlay();
		activity.restartScreenSaverTimer();

		// Position wraps around: down from the last item goes to 0 and up from 0 goes to the last,
		// so with 5 items up from 0 gives 4.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (position < adapter.getItems().size() - 1) {
				position = position + 1;
				wheelView.setSelection(position);
			} else {
				position = 0;
				wheelView.setSelection(0);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if (position > 0) {
				position = position - 1;
				wheelView.setSelection(position);
			} else {
				position = adapter.getItems().size() - 1;
				wheelView.setSelection(position);
			}
			break;
		}
		// The adapter is refreshed for every key, including keys other than up and down.
		adapter.notifyDataSetChanged();

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Places the window at the given x from the left, aligned to the top, with the full screen
	 * height and the details_popup_width dimension as its width.
	 */
	public final void positionWindow(int x) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		Window window = getWindow();
		int width = getContext().getResources().getDimensionPixelSize(
				R.dimen.details_popup_width);
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		params.x = x;
		params.height = height;
		params.width = width;
		window.setAttributes(params);
	}
}
