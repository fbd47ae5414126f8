/*
 * Drives an app-update screen backed by ApkUpdateService. onStart binds to the service, and it is
 * asked to check for a new APK or download one through startService intents with the actions
 * "action_update" and "action_download". The views are redrawn from "refresh_apk_update" and
 * "refresh_apk_down_update" events on the app's event bus. The hasNewVersion flag is set here and
 * by ApkUpdateServiceConnection; it picks the layout and decides what the single action button
 * does. onStart and onStop are a pair: one registers and binds, the other removes the listener and
 * unbinds.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.service.ApkUpdateService;
import org.selvevel.cloud.tv.service.ApkUpdateState;

public final class ApkUpdateController extends AbstractController implements OnClickListener, EventListener {

	/**
	 * Set to true when a newer version is reported (event state 1, or bound states 1 and 5 to 8)
	 * and false on state 2. Selects refreshUpdateView's branch and onClick's action.
	 */
	boolean hasNewVersion;
	/**
	 * Null until ApkUpdateServiceConnection.onServiceConnected stores it. refreshUpdateView
	 * (new-version branch), showDownloadProgress and onClick read it without a null check.
	 */
	protected ApkUpdateService updateService;
	/**
	 * Written only by the connection callbacks; while true, onStart does not bind again.
	 */
	boolean serviceBound;
	private TextView currentVersionText;
	private TextView versionDetailText;
	private TextView appVersionText; 
	private TextView sizeText;     
	private TextView buildTimeText;
	private Button actionButton;   
	private TextView progressText; 
	private LinearLayout checkingLayout;       
	private LinearLayout updateLogLayout;
	private LinearLayout progressLayout2;
	private LinearLayout updateInfoLayout;   
	private TextView updateLogText;
	private TextView titleText2;
	/**
	 * A single connection object per controller, so the same instance is bound in onStart and
	 * unbound in onStop.
	 */
	ServiceConnection serviceConnection = new ApkUpdateServiceConnection(this);

	public ApkUpdateController(FragmentActivity activity, Handler messageHandler) {
		super(activity, messageHandler);
	}

	public void onStart(){
	    // The listener is registered before binding, so events the service posts after the bind
	    // reach onEvent.
	    VMTVApp.getInstance().addEventListener(this);
	    // BIND_AUTO_CREATE creates the service if it is not running. The connection callback then
	    // rebuilds the view from the service's current state.
	    if(!serviceBound){
	    	Intent intent = new Intent(activity,ApkUpdateService.class);
	    	activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	    }
	}
	
	/**
	 * Falls back to "" when the package lookup fails, so the label then shows only the prefix.
	 */
	private String getVersionName(){
		String versionName = "";
		PackageManager packageManager = activity.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
			versionName = packInfo.versionName;  
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}		
		return versionName;
	}

	/**
	 * These fields must be set before the service connection fires, because its callback
	 * immediately calls the view methods that use them.
	 */
	public void initViews(View paramView) {
		this.titleText2 = ((TextView)paramView.findViewById(R.id.software_version));
		this.currentVersionText = ((TextView)paramView.findViewById(R.id.version_name_tv));
		this.versionDetailText = ((TextView)paramView.findViewById(R.id.player_verson));
		this.appVersionText = ((TextView)paramView.findViewById(R.id.player_verson_info));
		this.sizeText = ((TextView)paramView.findViewById(R.id.compile_time));
		this.buildTimeText = ((TextView)paramView.findViewById(R.id.compile_time_value));
		this.updateLogText = ((TextView)paramView.findViewById(R.id.tvUpdateLog));
		this.progressText = ((TextView)paramView.findViewById(R.id.tvDownloadProgress));
		this.actionButton = ((Button)paramView.findViewById(R.id.upgrade_now_tv));
		// One button serves both as "check" and as "download/install"; onClick decides which from
		// hasNewVersion.
		this.actionButton.setOnClickListener(this);
		this.updateInfoLayout = ((LinearLayout)paramView.findViewById(R.id.layoutContent));
		this.updateLogLayout = ((LinearLayout)paramView.findViewById(R.id.layoutUpgradeLog));
		this.checkingLayout = ((LinearLayout)paramView.findViewById(R.id.layoutLoading));
		this.progressLayout2 = ((LinearLayout)paramView.findViewById(R.id.layoutDownloading));
	}

	/**
	 * Swaps the content for the loading layout. The service answers with a "refresh_apk_update"
	 * event, and onEvent then calls refreshUpdateView to swap them back.
	 */
	final void startUpdateCheck() {
		this.updateInfoLayout.setVisibility(View.GONE);
		this.checkingLayout.setVisibility(View.VISIBLE);
		Intent intent = new Intent(activity,ApkUpdateService.class);
		intent.setAction("action_update");
		activity.startService(intent);
	}
	
	/**
	 * Fills the shared info layout in one of two modes: new version (server version, update log,
	 * download label) or current version (installed version, player version, build time, check
	 * label).
	 */
	final void refreshUpdateView(){ 
		this.actionButton.requestFocus();
		this.updateInfoLayout.setVisibility(View.VISIBLE);
		this.checkingLayout.setVisibility(View.GONE);
		String versionName = "";
		if(hasNewVersion){
			// Needs a bound service whose update helper already holds a response. The version
			// shown comes from the server reply, not from the installed package.
			versionName = updateService.getUpdateHelper().response.version;
			String updateLog = updateService.getUpdateHelper().response.updateLog;
			this.updateLogText.setText(updateLog);
			this.titleText2.setText(activity.getResources().getString(R.string.update_ongoing_title));
			this.actionButton.setText(activity.getResources().getString(R.string.update_progress_download));
			this.updateLogLayout.setVisibility(View.VISIBLE);
			this.versionDetailText.setVisibility(View.INVISIBLE);
			this.sizeText.setVisibility(View.INVISIBLE);
		}else{
			versionName = getVersionName();
			this.titleText2.setText(activity.getResources().getString(R.string.update_stop_title));
			this.actionButton.setText(activity.getResources().getString(R.string.update_check));
			String versionCode = VMTVApp.getInstance().getPlayerVersion();
			this.appVersionText.setText("Vdmplayer V"+versionCode);
			try {
				// Reads the BUILD_TIME manifest meta-data. It is expected as two dash-separated
				// parts whose concatenation parses as yyyyMMddHHmmss. The value is redisplayed
				// with dashes and colons.
				ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA); 
				String buildTime = ai.metaData.getString("BUILD_TIME");
				// An empty value or the literal "00-000" shows the current time instead.
				if(!TextUtils.isEmpty(buildTime)&&!"00-000".equals(buildTime)){
					String[] times = buildTime.split("-");
					String timeStr = times[0]+times[1]; 
					SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());
					Date date = format1.parse(timeStr);
					SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
					String time = format2.format(date);
					this.buildTimeText.setText(time);
				}else{
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
					String time = format.format(new Date());
					this.buildTimeText.setText(time);
				}				
			} catch (Exception e) {
			}
			this.updateLogLayout.setVisibility(View.GONE);
		}
		// Runs for both branches, so the label always shows either the server version or the
		// installed one.
		this.currentVersionText.setText("Renterix TV V"+versionName);
	}
	
	/**
	 * Hides the button behind the progress row and shows the percentage the service's update
	 * helper currently holds.
	 */
	final void showDownloadProgress(){
		this.actionButton.setVisibility(View.GONE);
		this.progressLayout2.setVisibility(View.VISIBLE);
		int progress = updateService.getUpdateHelper().progress;
		this.progressText.setText(progress+"%");
	}
	
	/**
	 * Brings back the button with the download label and hides the progress row.
	 */
	final void showDownloadButton(){
		this.progressLayout2.setVisibility(View.GONE);
		this.actionButton.setVisibility(View.VISIBLE);
		this.actionButton.setText(activity.getResources().getString(R.string.update_progress_download));
	}

	@Override
	public void onClick(View v) {
		// With a new version known, the installer opens when the service already has the file.
		// Otherwise the download starts and the progress row shows at once.
		if(hasNewVersion){		
			File file = updateService.getDownloadedFile();
			if(file != null){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Hands the APK to the system installer as a file URI with the package-archive
				// MIME type.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				activity.startActivity(intent);
			}else{
				showDownloadProgress();
				Intent intent = new Intent(activity,ApkUpdateService.class);
				intent.setAction("action_download");
				activity.startService(intent);
			}
		}else{
			startUpdateCheck();
		}
	}

	@Override
	public void onRequestError(Exception arg0, String arg1) {
	}

	@Override
	public void onEvent(Event event) {
		// State 1 sets hasNewVersion and state 2 clears it. States 3 and 4 only show a message and
		// leave the flag unchanged.
		if(event.getName().equals("refresh_apk_update")){
			ApkUpdateState state = (ApkUpdateState) event.getData();
			switch (state.state) {
			case 1:
				File file = updateService.getDownloadedFile();
				hasNewVersion = true;
				if(file != null){
					// A file that already exists brings back the button. Its text is reset by
					// refreshUpdateView below.
					showDownloadButton();
				}
				break;
			case 2:
				showMessage(R.string.no_upgrade_alert);
				hasNewVersion = false;
				break;
			case 3:
				showMessage(R.string.update_dialog_cancel);
				break;
			case 4:
				showMessage(R.string.update_dialog_error);
				break;
			default:
				break;
			}
			// Runs for every state, including unknown ones, so the loading layout is always
			// replaced by the content.
			refreshUpdateView();
		}else if(event.getName().equals("refresh_apk_down_update")){
			ApkUpdateState state = (ApkUpdateState) event.getData();
			// The percentage is redrawn on every download event, including states 7 and 8.
			if(updateService != null){
				showDownloadProgress();
			}	
			switch (state.state) {
			case 7:
				showMessage(R.string.update_dialog_down_finish);
				break;
			case 8:
				// State 8 undoes the progress row just shown and restores the button.
				showDownloadButton();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Mirrors onStart: stops event delivery and releases the binding. serviceBound is left as it
	 * is here.
	 */
	public void onStop(){
	    VMTVApp.getInstance().removeEventListener(this);
	    if(serviceConnection != null){
	    	activity.unbindService(serviceConnection);
	    }
	}
}
