/*
 * Collects one line of text and hands it back to the launching activity. The title, starting text
 * and result code come from intent extras read in onCreate. The field is switched to numeric input
 * when the title equals the IP address or port number string. Both the return button and the
 * keyboard's done action put the text under "edit_text_return_text", set the result with
 * returnType as the result code, and finish.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.libvdmlog.VDMLog;

public class EditTextFragment extends ToolbarFragment implements View.OnClickListener, View.OnFocusChangeListener,
		TextView.OnEditorActionListener {

	private View rootView;
	private String titleText5, defaultText;
	private int returnType;
	private TextView titleView;
	private EditText inputField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			titleText5 = intent.getStringExtra("edit_text_title");
			defaultText = intent.getStringExtra("edit_text_title_text");
			// returnType defaults to 0 when the extra is absent. It is passed to setResult as the
			// result code, not as data in the intent.
			returnType = intent.getIntExtra("edit_text_return_text_type", 0);
		}
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		rootView.findViewById(R.id.offline_mode).setVisibility(View.GONE);
		titleView = (TextView) rootView.findViewById(R.id.edit_text_title);
		Button button = (Button) rootView.findViewById(R.id.edit_text_return_btn);
		button.setOnClickListener(this);

		if (titleText5 != null && !TextUtils.isEmpty(titleText5)) {
			titleView.setText(titleText5);
		}
		if (defaultText != null && !TextUtils.isEmpty(defaultText)) {
			// inputField was looked up in onCreateView, which runs before this method, so it is
			// already bound here.
			inputField.setText(defaultText);
		}
		if (defaultText != null && !TextUtils.isEmpty(defaultText)) {
			// This moves the cursor to the end of the prefilled text, so typing appends to it. For
			// example, "8080" puts the cursor at index 4.
			inputField.setSelection(defaultText.length());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_edit_text, container, false);
		inputField = (EditText) rootView.findViewById(R.id.edit_text_content);
		inputField.setOnEditorActionListener(this);
		if (titleText5 != null && !TextUtils.isEmpty(titleText5)) {
			if (titleText5.equals(getActivity().getResources().getString(R.string.ip_address))) {
				// setRawInputType changes only the content type given to the keyboard. It installs
				// no digits-only key listener.
				inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			} else if (titleText5.equals(getActivity().getResources().getString(R.string.port_number))) {
				inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EditTextFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditTextFragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("edit_text_return_text", inputField.getText().toString());
		getActivity().setResult(returnType, intent);
		getActivity().finish();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		VDMLog.log(1, " editorAction actionId " + actionId);
		// IME_NULL is the action id reported for an Enter key press rather than an IME action
		// button. Both ids return the text the same way onClick does.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
			Intent intent = new Intent();
			intent.putExtra("edit_text_return_text", inputField.getText().toString());
			getActivity().setResult(returnType, intent);
			getActivity().finish();
			handled = true;
		}
		return handled;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The view is cast to EditText, so this listener must only be attached to EditText views.
		// On gaining focus, the left padding becomes inputField's right edge plus 2 pixels, and
		// the cursor moves to the end of the text.
		EditText editView = (EditText) v;
		if (hasFocus) {
			int width = inputField.getRight();
			editView.setPadding(width + 2, 0, 7, 0);
			editView.setSelection(editView.getText().length());
		}
	}

	@Override
	public final void onBackAction() {
		// Back finishes without calling setResult here, so no text is returned to the caller.
		getActivity().finish();
	}
}
