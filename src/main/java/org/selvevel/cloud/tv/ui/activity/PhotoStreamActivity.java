/*
 * Plays a stream in a full-screen video view and ends on the first interruption. onCreate
 * initializes the logging, RPC and animation helpers and the player core. It then configures the
 * view with the host from the intent, the fixed ports, the screen resolution, the connection type,
 * the device name and the app version before setting the path. Any touch, any key or onPause
 * routes through finishPlayback, whose finishing flag makes sure stopping and finishing happen
 * once.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import jsonrpc.api.client.JsonRpcClient;

import org.selvevel.cloud.tv.R;
import org.selvevel.common.AnimationUpdaterProvider;
import org.selvevel.player.RenterixPlayer;
import org.selvevel.player.RenterixVideoView;

import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.DeviceInfo;
import renterix.me.vms.lib.util.FileUtils;

public class PhotoStreamActivity extends Activity {

	private RenterixVideoView videoView;

	private String deviceResolution;

	private String videoHost;

	protected Integer pendingIndex = -1;

	/**
	 * Set by the first finishPlayback call so later touches, keys or pauses do not repeat stop and
	 * finish.
	 */
	private boolean finishing = false;

	private final String pageName = "PhotoStreamActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.init();
		JsonRpcClient.init();
		AnimationUpdaterProvider.init();
		// Without a log directory, the player-core log folder, the core initialization and the
		// view's core log path are all skipped.
		File logSaveDir = FileUtils.getAppDir(this, "/Log");
		if (logSaveDir != null) {
			RenterixPlayer.ntSetLogFolder(logSaveDir.getAbsolutePath() + "/");
			RenterixPlayer.ntInitPlayerCore(this.getApplicationContext());
		}
		finishing = false;
		setContentView(R.layout.activity_video_stream);
		int w = DeviceInfo.getScreenWidth(this);
		int h = DeviceInfo.getScreenHeight(this);
		// The resolution always puts the longer side first; for example a 1080 by 1920 screen
		// gives "1920x1080".
		if (w < h) {
			deviceResolution = String.valueOf(h) + "x" + String.valueOf(w);
		} else {
			deviceResolution = String.valueOf(w) + "x" + String.valueOf(h);
		}
		videoHost = getIntent().getStringExtra("video.host");
		videoView = (RenterixVideoView) findViewById(R.id.vd_inner_videoview);
		videoView.setOnErrorListener(new PhotoStreamErrorListener(this));
		videoView.setOnCompletionListener(new PhotoStreamCompletionListener(
				this));
		if (logSaveDir != null) {
			videoView.setPlayCoreLog(logSaveDir.getAbsolutePath() + "/");
		}
		videoView.setPlayMode("imovie");
		videoView.setServerInfo(videoHost, 33000, 32080);
		videoView.switchDecoderMode(2);
		videoView.setQuality("auto");
		videoView.setDeviceResolution(deviceResolution);
		videoView.setBitrate(4000);
		videoView
				.setNetWorkMode(DeviceInfo.isWiredConnection(this) ? "wired"
						: "wifi");
		String deviceName = Build.BRAND + "-"
				+ Build.MODEL;
		videoView.setDeviceName(deviceName);
		PackageManager packageManager = getPackageManager();
		// If the package lookup fails, the client version is simply never set.
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			String version = packInfo.versionName;
			videoView.setClientVersion(version);
		} catch (PackageManager.NameNotFoundException e) {
		}
		videoView.setVideoPath(this, "cloud tv");
		AppLogger.info("createVideoView");
		if (videoView.getVisibility() == View.GONE) {
			videoView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
		if (videoView != null) {
			videoView.stopPlayback();
		}
		// Pausing always ends the activity, so playback does not resume when the user returns.
		finishPlayback();
	}

	/**
	 * Finishes playback on any touch, then dispatches the event.
	 * 
	 * @param ev
	 *            The MotionEvent object containing full information about the
	 *            event.
	 * @return boolean Return True if this event was consumed.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The activity finishes before the touch is dispatched, so any touch ends playback.
		finishPlayback();
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Finishes playback on any key, then dispatches the event.
	 * 
	 * @param event
	 *            The KeyEvent object containing full information about the
	 *            event.
	 * @return boolean Return True if this event was consumed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		finishPlayback();
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Only the first call stops the view and finishes; later calls do nothing.
	 */
	public final void finishPlayback() {
		if (!finishing) {
			finishing = true;
			if (videoView != null) {
				videoView.stopPlayback();
			}
			finish();
		}
	}
}
