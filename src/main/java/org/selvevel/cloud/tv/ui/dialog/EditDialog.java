/*
 * Full-screen popup for entering a name, a value and a checked flag. Tapping the name or value
 * field opens an InputPopup, and its callback writes the typed text back into that field. Tapping
 * the check row toggles the flag and its radio button together. Confirm needs both fields
 * non-empty and shows a tip for the first one that is empty. Otherwise it hands name, value and
 * flag to the optional listener and dismisses. Cancel only dismisses.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class EditDialog extends PopupWindow implements
		View.OnClickListener {
	private Activity activity;
	private OnConfirmListener listener;

	TextView nameView;
	TextView valueView;
	private Button confirmButton;
	private Button cancelButton;
	private RelativeLayout checkContainer;
	private RadioButton checkBox;
	private TextView titleView;
	private String title;
	/**
	 * Current state of the check row. It starts from the constructor argument, stays in step with
	 * checkBox, and is the value confirm reports.
	 */
	private boolean checked;

	protected TipPopup tipHelper;

	public EditDialog(Activity activity, String title, boolean checked,
			OnConfirmListener listener) {
		this.activity = activity;
		this.title = title;
		this.listener = listener;
		this.checked = checked;

		tipHelper = new TipPopup(activity);

		View contentView = activity.getLayoutInflater().inflate(
				R.layout.dialog_edit, null);

		// Focusable lets the popup take key input. A non-null background drawable together with
		// outside-touchable lets a touch outside the content dismiss the PopupWindow.
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
		setOutsideTouchable(true);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		titleView = (TextView) contentView.findViewById(R.id.edit_title);
		titleView.setText(this.title);

		nameView = (TextView) contentView.findViewById(R.id.draw_name);
		nameView.setOnClickListener(this);

		valueView = (TextView) contentView.findViewById(R.id.draw_value);
		valueView.setOnClickListener(this);

		confirmButton = (Button) contentView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);

		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);

		checkContainer = (RelativeLayout) contentView
				.findViewById(R.id.draw_check);
		checkContainer.setOnClickListener(this);
		checkBox = (RadioButton) contentView.findViewById(R.id.checkBox);
		checkBox.setChecked(this.checked);
	}

	/**
	 * Shows the popup centred over the activity's decor view, and does nothing when the activity
	 * is null or finishing.
	 */
	public final void show() {
		if (activity != null && !activity.isFinishing()) {
			showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,
					0, 0);
		}
	}

	@Override
	public final void onClick(final View view) {
		switch (view.getId()) {
		// The field's current text is the InputPopup's starting value, and TitleCallbackOne writes
		// the result back into nameView.
		case R.id.draw_name:
			new InputPopup(activity,
					activity.getResources()
							.getString(R.string.input_name_toast),
					nameView.getText().toString(), new TitleCallbackOne(this))
					.show();
			return;
		case R.id.draw_value:
			new InputPopup(activity, activity.getResources()
					.getString(R.string.input_value_toast),
					valueView.getText().toString(), new TitleCallbackTwo(this))
					.show();
			return;
		case R.id.confirm:
			String name = nameView.getText().toString();
			String value = valueView.getText().toString();
			// TextUtils.isEmpty is true only for null or zero length, so whitespace-only text
			// passes this check.
			if (TextUtils.isEmpty(name)) {
				this.showTip(R.string.no_name);
				return;
			}
			if (TextUtils.isEmpty(value)) {
				this.showTip(R.string.no_value);
				return;
			}
			// The listener is optional: with none set, a valid confirm still dismisses.
			if (listener != null) {
				listener.onConfirm(name, value, checked);
			}
			dismiss();
			return;
		case R.id.cancel:
			dismiss();
			return;
		// Flips checked and mirrors it onto the radio button, so the value confirm reports matches
		// what is shown.
		case R.id.draw_check:
			if (!checked) {
				checked = true;
				checkBox.setChecked(true);
			} else {
				checked = false;
				checkBox.setChecked(false);
			}
			return;
		}
	}

	/**
	 * Anchors the tip to the activity's decor view, and is skipped when the activity is null or
	 * finishing.
	 */
	private void showTip(int resId) {
		if (this.activity != null && !this.activity.isFinishing()) {
			View contentView = this.activity.getWindow().getDecorView();
			this.tipHelper.setMessage(resId);
			this.tipHelper.show(contentView);
		}
	}

}
