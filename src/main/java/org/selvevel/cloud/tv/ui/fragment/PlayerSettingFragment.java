/*
 * Settings page whose rows show the current player choices and let the user change them. onCreate
 * reads every value from AppPrefs. onActivityCreated binds the rows, then replays the stored
 * values through the same selection callbacks the pickers use, so labels, row visibility and focus
 * order come from one code path. A click either opens a picker for its row or toggles audio
 * passthrough in place, and each selection callback updates its cached field and value label. A
 * SilentErrorController is activated on resume and deactivated on pause, alongside the analytics
 * page marks.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.SilentErrorController;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.dialog.WheelPickerCallback;
import org.selvevel.cloud.tv.ui.dialog.WheelPickerDialog;

import renterix.me.vms.lib.util.AppLogger;

/**
 * Player settings screen. Each row opens a WheelPickerDialog whose type number matches its
 * callback: 0 video VMS type, 1 audio output, 2 audio language, 3 subtitle language, 4
 * subtitle charset, 5 player type. Every selection is written to AppPrefs at once.
 */
public class PlayerSettingFragment extends ToolbarFragment implements
		View.OnClickListener, WheelPickerCallback {
	private View rootView;
	private RelativeLayout playerTypeRow;
	private RelativeLayout videoVmsRow;
	private RelativeLayout audioOutRow;
	private RelativeLayout passthroughRow;
	private RadioButton passthroughCheck;
	private RelativeLayout audioLangRow;
	private RelativeLayout subLangRow;
	private RelativeLayout subCharRow;
	public WheelPickerDialog dialog;
	private TextView playerTypeValue;
	private TextView videoVmsValue;
	private TextView audioOutValue;
	private TextView audioLangValue;
	private TextView subLangValue;
	private TextView subCharValue;
	protected View settingsView;
	/**
	 * Only activated and deactivated here, following the fragment's resume and pause.
	 */
	private SilentErrorController playerController;
	/**
	 * Cached indices into the matching string arrays; the selection callbacks keep them equal to
	 * the stored prefs.
	 */
	private int playerType = 0;
	private int videoVmsType = 0;
	private int audioOutType = 0;
	private int audioLang = 0;
	private int subLang = 0;
	private int subChar = 0;
	/**
	 * Passthrough mode: 0 is off; otherwise it holds the audio output type it was enabled for,
	 * with 1 logged as HDMI and 2 as S/PDIF.
	 */
	private int passthrough = 0;
	/**
	 * Mirrors the passthrough radio button and decides which way the next click toggles.
	 */
	private boolean passthroughEnabled;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setHasOptionsMenu(true);
		playerType = AppPrefs.getInt("player_type", 0);
		videoVmsType = AppPrefs.getInt("video_vms_type", 0);
		// Audio output defaults to entry 1 when nothing is stored; player type, video type and
		// both language prefs default to 0.
		audioOutType = AppPrefs.getInt("audio_out_type", 1);
		audioLang = AppPrefs.getInt("audio_lang", 0);
		subLang = AppPrefs.getInt("sub_lang", 0);
		Locale currentLocale = getResources().getConfiguration().locale;
		String currentLanguage = currentLocale.getLanguage() + "_"
				+ currentLocale.getCountry();
		// the zh_CN locale defaults the subtitle charset to entry 7
		if ("zh_CN".equals(currentLanguage)) {
			subChar = AppPrefs.getInt("sub_char", 7);
		} else {
			subChar = AppPrefs.getInt("sub_char", 0);
		}
		// The key "pasthrough" must stay identical to the writes in onClick and onAudioOutSelected, or the
		// stored mode is lost.
		passthrough = AppPrefs.getInt("pasthrough", 0);
		playerController = new SilentErrorController(getActivity(),
				new Handler());
	}

	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		// Needs rootView from onCreateView, which runs before this method. The toolbar title joins
		// the settings and player-setting menu names with " > ".
		bindViews(rootView);
		titleText.setText(getResources().getString(R.string.menu_settings)
				+ " > "
				+ getResources().getString(R.string.menu_playersetting));
		this.playerTypeValue = (TextView) this.rootView
				.findViewById(R.id.player_type_value);
		this.videoVmsValue = (TextView) this.rootView
				.findViewById(R.id.video_vms_value);
		this.audioOutValue = (TextView) this.rootView
				.findViewById(R.id.audio_out_value);
		this.audioLangValue = (TextView) this.rootView
				.findViewById(R.id.audio_lang_value);
		this.subLangValue = (TextView) this.rootView
				.findViewById(R.id.sub_lang_value);
		this.subCharValue = (TextView) this.rootView
				.findViewById(R.id.sub_text_value);

		this.videoVmsRow = (RelativeLayout) this.rootView
				.findViewById(R.id.video_vms_option);
		this.playerTypeRow = (RelativeLayout) this.rootView
				.findViewById(R.id.player_type_option);
		this.audioOutRow = (RelativeLayout) this.rootView
				.findViewById(R.id.audio_out_option);
		this.passthroughRow = (RelativeLayout) this.rootView
				.findViewById(R.id.passthrough_option);
		this.passthroughCheck = (RadioButton) this.rootView
				.findViewById(R.id.passthrough_value);
		this.audioLangRow = (RelativeLayout) this.rootView
				.findViewById(R.id.audio_lang_option);
		this.subLangRow = (RelativeLayout) this.rootView
				.findViewById(R.id.sub_lang_option);
		this.subCharRow = (RelativeLayout) this.rootView
				.findViewById(R.id.sub_char_option);

		this.playerTypeRow.setOnClickListener(this);
		this.videoVmsRow.setOnClickListener(this);
		this.audioOutRow.setOnClickListener(this);
		this.passthroughRow.setOnClickListener(this);
		this.audioLangRow.setOnClickListener(this);
		this.subLangRow.setOnClickListener(this);
		this.subCharRow.setOnClickListener(this);

		// A stored mode of 1 or 2 restores the check, and 0 clears it.
		if (passthrough == 0) {
			passthroughEnabled = false;
			passthroughCheck.setChecked(false);
		} else {
			passthroughEnabled = true;
			passthroughCheck.setChecked(true);
		}
		// Each onSelect call fills its value label and writes the pref back. A stored index
		// outside its string array throws here. onAudioOutSelected must run after the check state is
		// restored above, because it reads that state and may reset the mode to 0.
		onPlayerTypeSelected(playerType);
		onVideoVmsTypeSelected(videoVmsType);
		onAudioOutSelected(audioOutType);
		onAudioLangSelected(audioLang);
		onSubLangSelected(subLang);
		onSubCharSelected(subChar);
		settingsView = rootView.findViewById(R.id.settings_main_layout);
	}

	@Override
	public final void finishActivity() {
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.pref_player_settings,
				paramViewGroup, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PlayerSettingFragment");
		// The controller is active only while the page is resumed.
		playerController.activate();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PlayerSettingFragment");
		playerController.deactivate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SilentErrorController controller = playerController;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each picker opens on the current value. The dialog field keeps the newest picker so that
		// onAudioOutSelected can dismiss it.
		case R.id.video_vms_option:
			dialog = new WheelPickerDialog(getActivity(), 0, videoVmsType);
			dialog.setListener(this);
			dialog.show();
			dialog.setItemTextSize(getResources().getDimensionPixelSize(
					R.dimen.settings_value_text_size));
			break;
		case R.id.player_type_option:
			dialog = new WheelPickerDialog(getActivity(), 5, playerType);
			dialog.setListener(this);
			dialog.show();
			dialog.setItemTextSize(getResources().getDimensionPixelSize(
					R.dimen.settings_value_text_size));
			break;
		case R.id.audio_out_option:
			dialog = new WheelPickerDialog(getActivity(), 1, audioOutType);
			dialog.setListener(this);
			dialog.show();
			dialog.setItemTextSize(getResources().getDimensionPixelSize(
					R.dimen.settings_text_size));
			break;
		case R.id.passthrough_option:
			// With analog output (type 0) the click is ignored; onAudioOutSelected also hides and
			// disables the row in that case.
			if (audioOutType == 0) {
				break;
			}
			// Turning passthrough off always stores 0. Turning it on stores the current output
			// type; with output 2, for example, the mode becomes 2. Only types 1 and 2 write a
			// mode, so for any other type the check turns on but the stored mode stays as it was.
			if (passthroughEnabled == true) {
				passthroughCheck.setChecked(false);
				passthroughEnabled = false;
				passthrough = 0;
				AppPrefs.setInt("pasthrough", passthrough);
				AppLogger.debug("playerSetting analog passthrough");
			} else {
				passthroughCheck.setChecked(true);
				passthroughEnabled = true;

				if (audioOutType == 1) {
					passthrough = 1;
					AppPrefs.setInt("pasthrough", passthrough);
					AppLogger.debug("playerSetting hdmi passthrough");
				} else if (audioOutType == 2) {
					passthrough = 2;
					AppPrefs.setInt("pasthrough", passthrough);
					AppLogger.debug("playerSetting spdif passthrough");
				}
			}
			break;
		case R.id.audio_lang_option:
			dialog = new WheelPickerDialog(getActivity(), 2, audioLang);
			dialog.setListener(this);
			dialog.show();
			dialog.setItemTextSize(getResources().getDimensionPixelSize(
					R.dimen.settings_text_size));
			break;
		case R.id.sub_lang_option:
			dialog = new WheelPickerDialog(getActivity(), 3, subLang);
			dialog.setListener(this);
			dialog.show();
			dialog.setItemTextSize(getResources().getDimensionPixelSize(
					R.dimen.settings_small_text_size));
			break;
		case R.id.sub_char_option:
			dialog = new WheelPickerDialog(getActivity(), 4, subChar);
			dialog.setListener(this);
			dialog.show();
			dialog.setItemTextSize(getResources().getDimensionPixelSize(
					R.dimen.settings_small_text_size));
			break;
		}
	}

	@Override
	public final void onVideoVmsTypeSelected(int value) {
		// value indexes setting_video_vms_type_values, and the label and pref are updated
		// together.
		videoVmsType = value;
		String[] playerTypeValues = getActivity().getResources()
				.getStringArray(R.array.setting_video_vms_type_values);
		videoVmsValue.setText(playerTypeValues[value]);
		AppPrefs.setInt("video_vms_type", value);
	}

	@Override
	public final void onAudioOutSelected(int value) {
		// Output 0 hides and disables the passthrough row, greys its text, and routes D-pad focus
		// between the audio output row and the subtitle language row directly. Any other output
		// shows the row and routes focus through it.
		audioOutType = value;
		if (audioOutType == 0) {
			passthroughRow.setVisibility(View.INVISIBLE);
			passthroughRow.setEnabled(false);
			passthroughRow.setFocusable(false);
			int color = getActivity().getResources().getColor(
					R.color.setting_category_x);
			passthroughCheck.setTextColor(color);
			audioOutRow.setNextFocusDownId(R.id.sub_lang_option);
			subLangRow.setNextFocusUpId(R.id.audio_out_option);

		} else {
			passthroughRow.setVisibility(View.VISIBLE);
			passthroughRow.setEnabled(true);
			passthroughRow.setFocusable(true);
			int color = getActivity().getResources().getColor(
					R.color.setting_category);
			passthroughCheck.setTextColor(color);
			audioOutRow.setNextFocusDownId(R.id.passthrough_option);
			audioOutRow.setNextFocusForwardId(R.id.passthrough_option);
			subLangRow.setNextFocusUpId(R.id.passthrough_option);
		}
		// The stored mode is worked out again from the check. When checked, output 1 or 2 stores
		// that number, so switching from 1 to 2 while checked stores 2. Output 0 or an unchecked
		// box stores 0 and clears the check.
		if (passthroughCheck.isChecked()) {
			if (audioOutType == 1) {
				passthrough = 1;
				AppPrefs.setInt("pasthrough", passthrough);
				AppLogger.debug("playerSetting hdmi passthrough");
			} else if (audioOutType == 2) {
				passthrough = 2;
				AppPrefs.setInt("pasthrough", passthrough);
				AppLogger.debug("playerSetting spdif passthrough");
			} else if (audioOutType == 0) {
				passthrough = 0;
				passthroughCheck.setChecked(false);
				AppPrefs.setInt("pasthrough", passthrough);
				AppLogger.debug("playerSetting analog");
			}
		} else {
			passthrough = 0;
			passthroughCheck.setChecked(false);
			AppPrefs.setInt("pasthrough", passthrough);
			AppLogger.debug("playerSetting analog");
		}

		String[] audioOutArray = getActivity().getResources().getStringArray(
				R.array.setting_audio_out_type_values);
		// The array is indexed after the passthrough logic, so an out-of-range value throws only
		// after the mode has been written.
		audioOutValue.setText(audioOutArray[value]);
		AppPrefs.setInt("audio_out_type", value);
		// Only this callback dismisses the picker. dialog is still null during the replay in
		// onActivityCreated, so nothing is dismissed then.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public final void onAudioLangSelected(int value) {
		audioLang = value;
		String[] audioLangArray = getActivity().getResources().getStringArray(
				R.array.setting_audio_lang_values);
		audioLangValue.setText(audioLangArray[value]);
		AppPrefs.setInt("audio_lang", value);
	}

	@Override
	public final void onSubLangSelected(int value) {
		subLang = value;
		String[] subLangArray = getActivity().getResources().getStringArray(
				R.array.setting_sub_lang_values);
		subLangValue.setText(subLangArray[value]);
		AppPrefs.setInt("sub_lang", value);
	}

	@Override
	public final void onSubCharSelected(int value) {
		// The chosen index is stored as is, so the zh_CN default of 7 only applies until a charset
		// is picked.
		subChar = value;
		String[] subCharArray = getActivity().getResources().getStringArray(
				R.array.setting_sub_char_values);
		subCharValue.setText(subCharArray[value]);
		AppPrefs.setInt("sub_char", value);
	}

	@Override
	public final void onPlayerTypeSelected(int value) {
		playerType = value;
		String[] playTypeArray = getActivity().getResources().getStringArray(
				R.array.setting_player_type_values);
		playerTypeValue.setText(playTypeArray[value]);
		AppPrefs.setInt("player_type", value);
		AppLogger.debug("playerMode[" + value + "]===>" + playTypeArray[value]);
		// Only player type 0 shows the video VMS row. Other types set it GONE, so it takes no
		// space and cannot take focus.
		if (playerType == 0) {
			videoVmsRow.setVisibility(View.VISIBLE);
		}else {
			videoVmsRow.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBackAction() {
		getActivity().finish();
	}
}
