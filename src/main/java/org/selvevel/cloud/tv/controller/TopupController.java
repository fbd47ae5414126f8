/*
 * Top-up screen that takes either a typed key or one of the available codes, then passes the
 * choice to LoginService by starting it with an intent. bindViews must run before loadCodes, which
 * switches the screen to code mode when codes exist. The mode field decides where a confirm or a
 * successful login leads: mode 0 opens the local server guide, and any other mode returns a result
 * and closes.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.CodeAdapter;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.JNIRenterixUtils.Code;
import org.selvevel.usercenter.LoginService;

public final class TopupController extends LoginAwareController implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	public Button topupButton;
	public Button confirmButton;
	public TextView keyInputView;
	public ListView codeList;
	private TextView balanceView;
	/**
	 * With 0, confirm or success opens the local server guide; any other value returns result 2 on
	 * success. The default is 1.
	 */
	private int mode = 1;
	/**
	 * Read in loadCodes; on success it picks the intent_key value that is returned.
	 */
	private boolean bindCard;
	private CodeAdapter codeAdapter = new CodeAdapter(activity);
	/**
	 * Cid of the last clicked code. It stays null until a list row is clicked and is sent as is by
	 * the top-up button.
	 */
	private String selectedCid;

	public TopupController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void bindViews(View root) {
		keyInputView = (TextView) root.findViewById(R.id.topup_key_display);
		codeList = (ListView) root.findViewById(R.id.code_list);
		codeList.setOnItemClickListener(this);
		codeList.setAdapter(codeAdapter);
		confirmButton = (Button) root.findViewById(R.id.btn_confirm);
		topupButton = (Button) root.findViewById(R.id.btn_topup);
		keyInputView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		topupButton.setOnClickListener(this);

		String username = activity.getIntent().getStringExtra(
				"user_name");
		if (!TextUtils.isEmpty(username)) {
			TextView tipView = (TextView) root
					.findViewById(R.id.tip_need_topup);
			// The "|" placeholder in the account string is replaced by the user name taken from
			// the intent.
			tipView.setText(activity.getString(R.string.account).replace("|",
					username));
		}
		balanceView = (TextView) root.findViewById(R.id.balance);
	}

	/**
	 * When codes exist, the key field is hidden and the code list takes focus. With no codes, key
	 * entry stays in place.
	 */
	public final void loadCodes() {
		bindCard = activity.getIntent().getBooleanExtra("bind_card",
				false);
		Code[] codes = JNIRenterixUtils.getAvailableCode();
		if (codes != null && codes.length > 0) {
			balanceView.setText(activity.getString(R.string.select_delegate));
			topupButton.setText(activity.getString(R.string.bind_card));
			keyInputView.setVisibility(View.GONE);
			codeList.requestFocus();
			codeAdapter.setCodes(codes);
		}
	}

	@Override
	public final void registerObservers() {
		super.registerObservers();
	}

	@Override
	public final void unregisterObservers() {
		super.unregisterObservers();
	}

	@Override
	public final void onRequestError(Exception ex, String action) {

	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Confirm always finishes the activity, and in mode 0 it opens the local server guide
		// first.
		case R.id.btn_confirm: {
			if (mode == 0) {
				Intent i = new Intent(activity, FragmentManagerActivity.class);
				i.putExtra("type.extra", 0);
				i.putExtra("fragment_name",
						LocalServerGuideFragment.class.getName());
				activity.startActivity(i);
			}
			dismissMessage();
			activity.finish();
			break;
		}
		// Opens a text-entry screen for the key with request code 0 and return-text type 2.
		case R.id.topup_key_display: {
			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					EditTextFragment.class.getName());
			i.putExtra("edit_text_title", activity.getResources()
					.getString(R.string.topup_key_title));
			i.putExtra("edit_text_return_text_type",
					2);
			activity.startActivityForResult(i,
					0);
			break;
		}
		// The visible key field decides the action. A typed key goes with action.topupbykey,
		// otherwise the selected cid goes with action.topupbycid, both under topup_data.
		case R.id.btn_topup: {
			Intent i;
			if (keyInputView.isShown()) {
				String key = keyInputView.getText().toString();
				i= new Intent(activity, LoginService.class);
				i.setAction("action.topupbykey");
				i.putExtra("topup_data", key);
				activity.startService(i);
			} else {
				String cid = selectedCid;
				i = new Intent(activity, LoginService.class);
				i.setAction("action.topupbycid");
				i.putExtra("topup_data", cid);
				activity.startService(i);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected final void onLoginSucceeded() {
		Intent i;
		if (mode == 0) {
			i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("type.extra", 0);
			i.putExtra("fragment_name",
					LocalServerGuideFragment.class.getName());
			activity.startActivity(i);
		} else {
			i = new Intent();
			i.putExtra(
					"intent_key",
					bindCard ? 1
							: 3);
			activity.setResult(2, i);
		}
		dismissMessage();
		activity.finish();
	}

	@Override
	protected final void onLoginFailed() {
		showMessage(R.string.can_not_topup);
	}

	/**
	 * Marks the clicked row as selected and keeps its cid for the top-up button.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		codeAdapter.setSelectedPosition(position);
		selectedCid = ((Code) codeAdapter.getItem(position)).cid;
	}

}
