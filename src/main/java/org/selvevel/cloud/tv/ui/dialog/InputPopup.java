/*
 * Full-screen popup that asks for one line of text and passes it to an InputListener when the
 * keyboard's Done action fires. The constructor fills in the title and starting text. show places
 * the popup over the activity and schedules ShowKeyboardTask. onEditorAction delivers the text,
 * hides the keyboard and dismisses the popup.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.CustomDigitalClock;

public final class InputPopup extends PopupWindow implements TextView.OnEditorActionListener {
	EditText inputField;
	private String title;
	private String initialText;
	private InputListener listener;
	private TextView titleView;
	Activity activity;

	public InputPopup(Activity act, String t, String initT, InputListener l) {
		activity = act;
		title = t;
		initialText = initT;
		listener = l;
		final View popupView = View.inflate(activity, R.layout.popup_input, null);
		setFocusable(true);
		// On older platform levels PopupWindow reacts to outside touches and Back only when it has
		// a background, so an empty BitmapDrawable is set here.
		setBackgroundDrawable(new BitmapDrawable(act.getResources()));
		setOutsideTouchable(true);
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		
		final CustomDigitalClock clock = (CustomDigitalClock) popupView.findViewById(R.id.clock);
		clock.setVisibility(View.INVISIBLE);
		inputField = (EditText) popupView.findViewById(R.id.edit_text);
		inputField.setOnEditorActionListener(this);
		inputField.setFocusable(true);
		inputField.setFocusableInTouchMode(true);
		inputField.requestFocus();
		titleView = (TextView) popupView.findViewById(R.id.title);
		if (title != null && !TextUtils.isEmpty(title)) titleView.setText(title);
		if (initialText != null && !TextUtils.isEmpty(initialText)) inputField.setText(initialText);
		// The caret is placed after the initial text, so with "abc" it sits at index 3 and typing
		// appends.
		if (initialText != null && !TextUtils.isEmpty(initialText)) inputField.setSelection(initialText.length());
	}

	public final void show() {
		if (activity != null && !activity.isFinishing()) {
			// The keyboard request runs 50 ms later on this thread's Looper, after showAtLocation
			// has attached the popup and given inputField a window. Nothing is shown if the
			// activity is null or finishing.
			new Handler().postDelayed(new ShowKeyboardTask(this), 50);
			showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,
					0, 0);
		}
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		final boolean jobDone;
		// Only the Done action is handled and consumed; any other action returns false so the
		// default editor handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			final String input = inputField.getText().toString();
			// Without a listener Done is still consumed, but the popup and keyboard stay open. The
			// text passed on may be empty.
			if (listener != null) {
				listener.onTextEntered(input);
				final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
				dismiss();
			}
			jobDone = true;
		} else {
			jobDone = false;
		}
		return jobDone;
	}
}
