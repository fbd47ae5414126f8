/*
 * Drives the server upgrade screen: it binds UpgradeServerService, has it check for a new server
 * version, and turns the bus events it receives into dialog, progress and button changes.
 * setUpgradeSource must run before the service connects, because UpgradeServiceConnection then
 * starts the check with that host and port. The upgrade button starts the download,
 * server_download and server_download_complete update the bar, and server_install_finished hands
 * over to ServerInstallPoller, which polls until the server answers. The flags checking,
 * installing and canExit are shared with the listener classes in this package and decide what the
 * back key and the retry dialog do. onDestroyView cancels pending posts, unregisters from the bus
 * and releases the service.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.ui.dialog.MessageDialog;
import org.selvevel.cloud.tv.ui.view.OnScrollStopListener;
import org.selvevel.cloud.tv.ui.view.ScrollViewX;
import org.selvevel.cloud.tv.upgrade.UpgradeServerService;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.api.request.ServerInfoConnector;
import renterix.me.vms.lib.util.AppLogger;

public final class ServerUpgradeFragment extends
		AbstractController implements View.OnClickListener,
		EventListener, OnScrollStopListener {

	private TextView versionLabel;
	private TextView sizeLabel;
	private TextView infoText;
	private Button upgradeButton;
	private ProgressBar progressBar;
	private RelativeLayout infoLayout;
	private TextView percentText;
	private RelativeLayout progressLayout3;
	private TextView statusText;
	private TextView titleText4;
	private ImageView upArrow;
	private ImageView downArrow;
	ScrollViewX scrollView;
	/**
	 * ServerInstallPoller treats a non-null value as a finished install.
	 */
	VidOnMeMode.ServerInfoV2 serverInfo;
	/**
	 * Replaced by ServerInstallPoller on each polling attempt.
	 */
	ServerInfoConnector serverConnection;

	public ServerUpgradeFragment(FragmentActivity param1, Handler param2) {
		super(param1, param2);
	}

	public final void registerEventBus() {
		VMTVApp.getInstance().register(this);
	}

	/**
	 * Read by UpgradeServiceConnection and UpgradeDialogClickListener for startCheck and by
	 * ServerInstallPoller for its requests, so it must be set before the service connects.
	 */
	public final void setUpgradeSource(String host, int port) {
		this.serverHost = host;
		this.serverPort = port;
	}

	public final void initViews(View param1) {
		this.versionLabel = (TextView)param1.findViewById(R.id.version_label);
		this.statusText = (TextView)param1.findViewById(R.id.status_text);
		this.sizeLabel = (TextView)param1.findViewById(R.id.size_text);
		this.titleText4 = ((TextView)param1.findViewById(R.id.title_text4));
		this.progressLayout3 = ((RelativeLayout)param1.findViewById(R.id.progress_layout3));
		this.infoText = ((TextView)param1.findViewById(R.id.info_text));
		this.percentText = ((TextView)param1.findViewById(R.id.percent));
		this.progressBar = ((ProgressBar)param1.findViewById(R.id.progress));
		this.scrollView = ((ScrollViewX)param1.findViewById(R.id.scroll_view));
		this.infoLayout = ((RelativeLayout)param1.findViewById(R.id.info_layout));
		this.upArrow = ((ImageView)param1.findViewById(R.id.up_arrow));
		this.downArrow = ((ImageView)param1.findViewById(R.id.down_arrow));
		this.upgradeButton = ((Button)param1.findViewById(R.id.btn_upgrade));
		this.upgradeButton.setOnClickListener(this);
		this.upgradeButton.requestFocus();
		this.scrollView.setFocusable(true);
		if (this.scrollView != null) {
			this.scrollView.setOnScrollListener(this);
			this.scrollView.setOnFocusChangeListener(new UpgradeScrollFocusListener(this));
		}
	}

	/**
	 * The check itself starts in UpgradeServiceConnection once bound.
	 */
	public final void startUpgradeService() {
		onLetterSelected(this.activity.getString(R.string.check_upgrade));
		Intent intent = new Intent(this.activity, UpgradeServerService.class);
		// Flag 1 is Context.BIND_AUTO_CREATE; bound records whether binding was accepted, and
		// onDestroyView unbinds only then.
		this.bound = this.activity.bindService(intent, this.upgradeConnection, 1);
	}

	protected final void onLetterSelected(String text) {
		AppLogger.debug("mUpgradeDialog=" + this.upgradeDialog);
		// The dialog is built once and reused until dismissUpgradeDialog nulls it, so text is
		// applied only at creation; a later call while it exists shows it again with its old
		// message.
		if (this.upgradeDialog == null) {
			AppLogger.debug("mUpgradeDialog2=" + this.upgradeDialog);
			this.upgradeDialog = new MessageDialog(this.activity);
			this.upgradeDialog.setCanceledOnTouchOutside(false);
			this.upgradeDialog.setCancelable(false);
			this.upgradeDialog.messageText.setText(text);
			this.upgradeDialog.setCallback(new UpgradeDialogBackListener(this));
		}
		AppLogger.debug("mUpgradeDialog.show");
		this.upgradeDialog.show();
	}

	/**
	 * Also ends the checking state, so the next check can start.
	 */
	protected final void dismissUpgradeDialog() {
		this.checking = false;
		if (this.upgradeDialog != null) {
			AppLogger.debug("mUpgradeDialog.dismiss");
			this.upgradeDialog.dismiss();
			this.upgradeDialog = null;
		}
	}

	@Override
	public final void onEvent(Event event) {
		String id = event.getName();
		AppLogger.debug("服务器升级界面handlerMessage：id=" + id);
		// Every event, known or not, closes the busy dialog and clears checking before it is
		// handled.
		dismissUpgradeDialog();
		VDMLog.log(1, "update server" + id);
		// Network and check failures set canExit and show the retry or exit dialog through
		// showToast.
		if("resfresh.not.networK".equals(id) || "refresh.no.wifi.network".equals(id)){
			canExit = true;
			showToast(R.string.no_internet);
		}else if("resfresh.connect.networK".equals(id)){
			//do nothing
		}else if("server_has_upgrade".equals(id)){
			VidOnMeMode.UpgradeState state = (VidOnMeMode.UpgradeState) event.getData();
			if(state != null){
				upgradeButton.setVisibility(View.VISIBLE);
				scrollView.setNextFocusDownId(R.id.btn_upgrade);
				upgradeButton.requestFocus();
				parseFormatVersion(state.description);
				progressBar.setMax(100);
				progressBar.setProgress(0);
				percentText.setText("0%");
				String version = state.newversion;
				// Versions of four or more characters are cut to the first four, e.g. 1.23.456
				// shows as 1.23.
				if(!TextUtils.isEmpty(version) && version.trim().length() > 3){
					version = version.substring(0,4);
				}
				sizeLabel.setText(activity.getResources().getString(R.string.found_the_new_version) +
						"Renterix Server " + version);
				titleText4.setVisibility(View.GONE);
			}
		}else if("server_has_no_upgrade".equals(id)){
			canExit = true;
			AppLogger.debug("已经是最新版本");
			showToast(R.string.no_updagrade);
		}else if("server_check_upgrade_failed".equals(id)){
			canExit = true;
			showToast(R.string.check_upgrade_failed);
		}else if("server_download_upgrade_failed".equals(id)){
			canExit = true;
			showToast(R.string.downlaod_upgrade_failed);
			progressBar.setProgress(0);
			percentText.setText("0%");
		}else if("server_download".equals(id)){
			// In the shown code this is the only place canExit becomes false, while a download is
			// running.
			canExit = false;
			VidOnMeMode.UpgradeState state = (VidOnMeMode.UpgradeState) event.getData();
			if(state != null){
				AppLogger.debug("升级中...：" + "mUpgradeState.checkresult=" + state.checkResult +
						",mUpgradeState.progress=" + state.progress + ",mUpgradeState.currversion=" + state.currversion
						+ ",mUpgradeState.newversion=" + state.newversion);
				upgradeButton.setVisibility(View.INVISIBLE);
				scrollView.setNextFocusDownId(R.id.scroll_view);
				scrollView.requestFocus();
				progressLayout3.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				statusText.setText(R.string.is_download_and_install_updates);
				String version = state.newversion;
				if(!TextUtils.isEmpty(version) && version.trim().length() > 3){
					version = version.substring(0,4);
				}
				sizeLabel.setText(activity.getResources().getString(R.string.found_the_new_version)+
						"Renterix Server " + version);
				parseFormatVersion(state.description);
				// The bar takes the whole part and the label the raw value, e.g. 45.7 puts the bar
				// at 45 and the text at 45.7%.
				float f = Float.valueOf(state.progress);
				progressBar.setProgress((int)f);
				percentText.setText(state.progress+"%");
				parseFormatVersion(state.description);
			}
		}else if("server_download_complete".equals(id)){
			AppLogger.debug("服务器下载完成！");
			VidOnMeMode.UpgradeState state = (VidOnMeMode.UpgradeState) event.getData();
			if(state != null){
				AppLogger.debug("下载完成：" + " mUpgradeState.progress=" +
						state.progress);
				String version = state.newversion;
				if(!TextUtils.isEmpty(version) && version.trim().length() > 3){
					version = version.substring(0,4);
				}
				sizeLabel.setText(activity.getResources().getString(R.string.found_the_new_version)+
						"Renterix Server " + version);
				progressBar.setProgress(100);
				percentText.setText("100%");
				parseFormatVersion(state.description);
			}
		}else if("server_install_finished".equals(id)){
			progressLayout3.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			//安装完成
			installing = true;
			onLetterSelected(this.activity.getString(R.string.is_install_ing));
			statusText.setText(R.string.is_install_ing);
			handler.postDelayed(installPoller,10000);
		}
	}

	public static void onStatusReset() {
	}

	boolean checking = false;
	boolean installing = false;
	public boolean canExit = true;


	boolean bound = false;

	public String serverHost;
	public int serverPort;
	protected UpgradeServerService upgradeService;
	/**
	 * The same connection instance is used to bind and to unbind.
	 */
	private ServiceConnection upgradeConnection = new UpgradeServiceConnection(this);
	MessageDialog upgradeDialog;


	public final void onDestroyView(){
		// A null token removes every pending callback and message on this handler, including a
		// queued installPoller.
		handler.removeCallbacksAndMessages(null);
		VMTVApp.getInstance().unregister(this);
		if(bound) {
			bound = false;
			this.activity.unbindService(this.upgradeConnection);
		}
	}



	/**
	 * Counts poll runs; ServerInstallPoller gives up when it reaches 100.
	 */
	int retryCount = 0;

	Runnable installPoller = new ServerInstallPoller(this);

	@Override
	public final void onRequestError(Exception exception, String action) {
        // Only failed getServerInfoV2 requests schedule the next poll, 5 s later; other actions
        // are ignored.
        if("getServerInfoV2".equals(action)){
			handler.postDelayed(installPoller,5000);
        }
	}

	/**
	 * Shows the message in a dialog with try_again and out buttons, answered by
	 * UpgradeDialogClickListener.
	 */
	private void showToast(int paramInt) {
		showMessageWithCallback(paramInt, R.string.try_again,
				R.string.out, new UpgradeDialogClickListener(this));
	}

	void showInstallFailedDialog() {
		showToast(R.string.install_failed);
	}

	void showCustomToast() {
		View view = View.inflate(this.activity.getApplicationContext(), R.layout.toast_view, null);
		((TextView) view.findViewById(R.id.tvContent)).setText(R.string.updagrade_ok);
		Toast toast = new Toast(this.activity);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * A null or empty description hides the info block, and INVISIBLE keeps its space; otherwise
	 * the trimmed text is shown.
	 */
	private void parseFormatVersion(String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			this.infoLayout.setVisibility(View.INVISIBLE);
		} else {
			this.infoText.setText(paramString.trim());
			this.infoLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onScrollStop() {
		// At the top the up arrow is gray, and the down arrow too when the content also ends
		// there, so nothing can scroll.
		if (this.scrollView.isAtTop()) {
				this.upArrow.setImageResource(R.drawable.icon_up_gray);
				this.downArrow.setImageResource(this.scrollView.isAtBottom() ? R.drawable.icon_down_gray : R.drawable.icon_down);
		} else if (this.scrollView.isAtBottom()) {
				this.upArrow.setImageResource(R.drawable.icon_up);
				this.downArrow.setImageResource(R.drawable.icon_down_gray);
		} else {
				this.upArrow.setImageResource(R.drawable.icon_up);
				this.downArrow.setImageResource(R.drawable.icon_down);
		}
	}

	/**
	 * Set by the retry button so the dismissal that follows does not finish the activity.
	 */
	boolean leftClicked = false;

	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
			case R.id.btn_upgrade:
				// Needs upgradeService, which is set once the service connects; the button becomes
				// visible only after server_has_upgrade.
				upgradeService.startDownload();
				upgradeButton.setVisibility(View.INVISIBLE);
				scrollView.setNextFocusDownId(R.id.scroll_view);
				scrollView.requestFocus();
				progressLayout3.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				statusText.setText(R.string.is_download_and_install_updates);
				break;
		}
	}

}
