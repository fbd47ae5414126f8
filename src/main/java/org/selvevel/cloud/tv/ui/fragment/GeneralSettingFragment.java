/*
 * Shows the general settings screen: a screen saver on/off switch, a screen saver time picker, a
 * device name picker and a poster background switch, each backed by an AppPrefs key. onCreate
 * loads the option lists and saved choices, onCreateView inflates the layout, and
 * onActivityCreated finds the views and fills them, so view fields stay null until then. Clicks
 * flip the switches or open a ScreenSaverTimeDialog, whose callbacks onChange, onPreview and
 * onConfirm take the choice back. Setting changes are reported to the host activity through
 * GeneralSettingListener. Choosing the last device entry opens a text editor activity, whose
 * result returns through onActivityResult and restarts PlayToService.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.service.PlayToService;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.ScreenSaverChangeListener;
import org.selvevel.cloud.tv.ui.dialog.ScreenSaverPreviewListener;
import org.selvevel.cloud.tv.ui.dialog.ScreenSaverTimeDialog;

public class GeneralSettingFragment extends ToolbarFragment implements View.OnClickListener, ScreenSaverPreviewListener, ScreenSaverChangeListener{
	private View rootView;
	private RadioButton screenSaverSwitch;
	private RadioButton posterSwitch;
	private TextView screenSaverTimeText;
	private RelativeLayout screenSaverLayout;
	private TextView deviceNameText;
	/**
	 * Time labels from the string array; screenSaverTimeIndex indexes into this list, so the saved
	 * index must be below its size.
	 */
	private ArrayList<String> screenSaverOptions;
	/**
	 * Device names from the string array, with any saved custom name inserted just before the
	 * final entry; deviceIndex indexes into this list.
	 */
	private ArrayList<String> deviceNames;
	private int screenSaverTimeIndex;
	private int deviceIndex;
	/**
	 * Holds whichever dialog was opened last; the time picker and the device picker both reuse
	 * this one field.
	 */
	public ScreenSaverTimeDialog dialog;
	private boolean screenSaverEnabled;
	private boolean posterEnabled;
	private GeneralSettingListener settingListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement GeneralSettingListener, or this cast throws
		// ClassCastException.
		settingListener = (GeneralSettingListener)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		String[] items = getActivity().getResources().getStringArray(R.array.screen_saver_time_array);
		List<String> data = Arrays.asList(items);
		screenSaverOptions = new ArrayList<String>(data);


		List<String> deviceNamesData = Arrays.asList(getActivity().getResources().getStringArray(R.array.device_names_array));
		// Copied into an ArrayList because Arrays.asList returns a fixed-size list, which would
		// reject the add and set calls later made on deviceNames.
		deviceNames = new ArrayList<String>(deviceNamesData);

        screenSaverTimeIndex = AppPrefs.getInt("scrren_savers_time", 0);
		deviceIndex = AppPrefs.getInt("choosed_device_name", 0);

		String customedDeviceName = AppPrefs.getString("customed_device_name", "");

		if(!TextUtils.isEmpty(customedDeviceName)){
			// Inserted at size - 1 so the final entry stays last. For example, a five-entry array
			// becomes six entries, with the custom name at index 4.
			deviceNames.add(deviceNames.size() - 1, customedDeviceName);
		}

        screenSaverEnabled = AppPrefs.getBoolean("is_open_scrren_savers", false);
        // With no saved values, the poster background defaults to on and the screen saver to off.
        posterEnabled = AppPrefs.getBoolean("is_display_poster_background", true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView, so it relies on rootView, which onCreateView has
		// already set because Android calls that method first.
		bindViews(rootView);
        titleText.setText(getResources().getString(R.string.title_str_1) + " > " + getResources().getString(R.string.general_setting_str));
		RelativeLayout screenSaverSwitchLayout = (RelativeLayout)rootView.findViewById(R.id.screen_saver_switch_layout);
		screenSaverSwitch = (RadioButton)rootView.findViewById(R.id.screen_saver_switch);
		screenSaverLayout = (RelativeLayout)rootView.findViewById(R.id.screen_saver_time_layout);
		screenSaverTimeText = (TextView)rootView.findViewById(R.id.screen_saver_time_text);
        // The time row is shown only while the screen saver is on.
        screenSaverLayout.setVisibility(screenSaverEnabled ? View.VISIBLE : View.GONE);
		screenSaverSwitch.setChecked(screenSaverEnabled);
		screenSaverSwitchLayout.setOnClickListener(this);
		screenSaverLayout.setOnClickListener(this);
		// Throws IndexOutOfBoundsException if the saved time index is outside the option list; the
		// same holds for the device index below.
		screenSaverTimeText.setText(screenSaverOptions.get(screenSaverTimeIndex));

		RelativeLayout deviceLayout  = (RelativeLayout)rootView.findViewById(R.id.device_name_layout);
		deviceNameText = (TextView)rootView.findViewById(R.id.device_name_text);
		deviceLayout.setOnClickListener(this);
		deviceNameText.setText(deviceNames.get(deviceIndex));

		RelativeLayout posterLayout = (RelativeLayout)rootView.findViewById(R.id.poster_switch_layout);
		posterSwitch = (RadioButton)rootView.findViewById(R.id.poster_switch);
		posterLayout.setOnClickListener(this);
		posterSwitch.setChecked(posterEnabled);
	}

	@Override
	public final void finishActivity() {
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.advanced_setting_layout, container, false);
		return rootView;
	}

	@Override
	public void onClick(View view) {
		// Clicks are registered on the row layouts, not on the radio buttons, so a click on a row
		// toggles its setting or opens its picker.
		switch(view.getId()){
		case R.id.screen_saver_switch_layout:
            screenSaverEnabled = !screenSaverEnabled;
			screenSaverSwitch.setChecked(screenSaverEnabled);
            AppPrefs.setBoolean("is_open_scrren_savers", screenSaverEnabled);
            // Every toggle, on or off, resets the saved time to the first option. Through
            // onChange(0) it then updates the label and calls onScreenSaverTimeChanged before
            // onDisplaySettingChanged.
            AppPrefs.setInt("scrren_savers_time", 0);
            onChange(0);
            screenSaverLayout.setVisibility(screenSaverEnabled ? View.VISIBLE : View.GONE);
			if(settingListener != null){
				settingListener.onDisplaySettingChanged();
			}
			break;

		case R.id.screen_saver_time_layout:
			// The dialog opens at the current time index and reports the pick through onChange.
			dialog = new ScreenSaverTimeDialog(getActivity(), screenSaverTimeIndex);
			dialog.setChangeListener(this);
			dialog.setItems(screenSaverOptions);
			dialog.show();
			// Positioned after show(), using a width dimension specific to this dialog.
			dialog.positionWindow(getResources().getDimensionPixelSize(R.dimen.settings_screensaver_dialog_width));
			break;

		case R.id.poster_switch_layout:
			posterEnabled = !posterEnabled;
			posterSwitch.setChecked(posterEnabled);
			AppPrefs.setBoolean("is_display_poster_background", posterEnabled);

			if(settingListener != null){
				settingListener.onDisplaySettingChanged();
			}
			break;

		case R.id.device_name_layout:
			showDeviceDialog();
			break;
		}
	}

	/**
	 * Opens the device name picker at the current device index; picks arrive through onPreview.
	 * onActivityResult also calls this to reopen the picker after a custom name is edited.
	 */
	private void showDeviceDialog(){
		dialog = new ScreenSaverTimeDialog(getActivity(), deviceIndex);
		dialog.setPreviewListener(this);
		dialog.setItems(deviceNames);
		dialog.show();
		dialog.positionWindow(getResources().getDimensionPixelSize(R.dimen.settings_device_name_dialog_width));
	}

	@Override
	public final void onBackAction() {
		getActivity().finish();
	}

	@Override
	public final void onChange(int pos) {
		screenSaverTimeIndex = pos;
		// The null checks allow calls to arrive before onActivityCreated has found the label view.
		if(screenSaverTimeText != null && screenSaverOptions != null){
			screenSaverTimeText.setText(screenSaverOptions.get(screenSaverTimeIndex));
		}
		if(settingListener != null){
			settingListener.onScreenSaverTimeChanged();
		}
	}

	@Override
	public final void onPreview(int pos) {
		if(deviceNames != null && deviceNames.size() > 0){
			// The last entry opens the editor for a custom device name.
			if(pos == deviceNames.size() - 1){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent = new Intent(getActivity(), FragmentManagerActivity.class);
				intent.putExtra("fragment_name", EditTextFragment.class.getName());

				// Type 8 is the value that onActivityResult later matches as the result code.
				intent.putExtra("edit_text_return_text_type", 8);
				intent.putExtra("edit_text_title", getActivity().getResources().getString(R.string.edit_server_name_dialog_message));
				// With exactly six entries, the entry just before the last is offered as the
				// starting text; with any other count, a default string resource is used.
				String deviceName = deviceNames.size() == 6 ? deviceNames.get(deviceNames.size() - 2) : getActivity().getResources().getString(R.string.edit_device_name_default_str);
				intent.putExtra("edit_text_title_text", deviceName);
				// Request code 0; onActivityResult matches the reply by result code, not by
				// request code.
				getActivity().startActivityForResult(intent, 0);
			}else{
				// A pick on any entry but the last becomes the device choice at once: it is saved
				// under choosed_device_name and shown in the label.
				deviceIndex = pos;
				AppPrefs.setInt("choosed_device_name", pos);
				deviceNameText.setText(deviceNames.get(deviceIndex));
			}
		}
	}

	/**
	 * Restarts PlayToService with the restart.server action. For positions 0 to 3 it does so only
	 * when the position differs from deviceIndex; for any higher position it always does. For
	 * example, confirming position 2 while deviceIndex is 2 does nothing, while position 5
	 * restarts regardless.
	 */
	@Override
	public final void onConfirm(int pos) {
		if(pos <= 3){
			if(pos != deviceIndex){
				Intent intent = new Intent(getActivity(), PlayToService.class);
				intent.setAction("restart.server");
				getActivity().startService(intent);
			}
		}else{
			Intent intent = new Intent(getActivity(), PlayToService.class);
			intent.setAction("restart.server");
			getActivity().startService(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 8, the device name editor, is handled; other codes are ignored.
		switch(resultCode){
		case 8:
			if(data != null){
				String deviceName = data.getStringExtra("edit_text_return_text");
				// An empty reply falls back to the saved custom name. If that is also empty, it
				// falls back to the first device name with index 0.
				if(TextUtils.isEmpty(deviceName)){
					deviceName = AppPrefs.getString("customed_device_name", "");
					if(TextUtils.isEmpty(deviceName)){
						if(deviceNames != null && deviceNames.size() > 0){
							deviceName = deviceNames.get(0);
						}
						deviceIndex = 0;
					}else{
						// A saved custom name is taken to sit just before the final entry, where
						// onCreate inserted it.
						deviceIndex = deviceNames.size() - 2;
					}
				}else{
					AppPrefs.setString("customed_device_name", deviceName);
					if(deviceNames != null && deviceNames.size() > 0){
						// With six entries the slot before the last is overwritten; otherwise the
						// name is inserted there, so the final entry stays last.
						if(deviceNames.size() == 6){
							deviceNames.set(deviceNames.size() - 2, deviceName);
						}else{
							deviceNames.add(deviceNames.size() - 1, deviceName);
						}
					}
					// For example, a five-entry list grows to six and the new name sits at index
					// 4.
					deviceIndex = deviceNames.size() - 2;
				}
					
				if(deviceNameText != null){
					deviceNameText.setText(deviceName);
				}
				// Saves the chosen index, reopens the device picker, then restarts PlayToService
				// with restart.server.
				AppPrefs.setInt("choosed_device_name", deviceIndex);
				showDeviceDialog();
				Intent intent = new Intent(getActivity(), PlayToService.class);
				intent.setAction("restart.server");
				getActivity().startService(intent);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// These page start calls pair with the page end calls in onPause for MobclickAgent page
		// tracking.
		MobclickAgent.onPageStart("GeneralSettingFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GeneralSettingFragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
