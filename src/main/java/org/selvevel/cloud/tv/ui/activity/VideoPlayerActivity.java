/*
 * Plays one video at a time full screen, using parameters carried in the launching intent, and
 * keeps a RenterixVideoView, several overlay popups and a cast reporter in step. onCreate reads
 * the extras and starts the asynchronous episode or private-video list loads for the play types
 * that need them. It then points the view's player callbacks back at this activity and ends by
 * calling loadFile, which routes the file by play type either to loadVideoUrl or to a controller
 * load. The player callbacks (prepared, start, pause, resume, completion, surface changes) switch
 * the loading layout and popups and send numeric state codes to the reporter. Shared fields such
 * as playFile, playType, mode, requestMode and the season and episode indices are rewritten by
 * startPlayback and onCompletion, which chain the next item of a list; key presses and the
 * ControllerView methods drive the same player.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode.EpisondesData;
import jsonrpc.api.call.model.VidOnMeMode.Playlist;
import jsonrpc.api.call.model.VideoModel.EpisodeDetail;
import jsonrpc.api.call.model.VideoModel.LastPlayedFile;
import jsonrpc.api.call.model.VideoModel.PrivVideo;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.ControllerView;
import org.selvevel.cloud.tv.controller.CastPlayerController;
import org.selvevel.cloud.tv.controller.IndexCallback;
import org.selvevel.cloud.tv.controller.MediaController;
import org.selvevel.cloud.tv.controller.MediaSettingController;
import org.selvevel.cloud.tv.controller.MediaSettingDetailController;
import org.selvevel.cloud.tv.controller.PlaybackProgressPopup;
import org.selvevel.cloud.tv.controller.TimedHintPopup;
import org.selvevel.cloud.tv.controller.VideoPlayController;
import org.selvevel.cloud.tv.domain.ChannelItemData;
import org.selvevel.cloud.tv.domain.MediaInfo;
import org.selvevel.cloud.tv.ui.dialog.ChooseExternalSubtitlesDialog;
import org.selvevel.cloud.tv.ui.view.SubtitleSettingListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import org.selvevel.common.Initializer;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.FileUtils;
import org.selvevel.player.AbsRenterixPlayer;
import org.selvevel.player.AbsRenterixPlayer.OnBufferingUpdateListener;
import org.selvevel.player.AbsRenterixPlayer.OnCompletionListener;
import org.selvevel.player.AbsRenterixPlayer.OnErrorListener;
import org.selvevel.player.AbsRenterixPlayer.OnInfoListener;
import org.selvevel.player.AbsRenterixPlayer.OnPreparedListener;
import org.selvevel.player.AbsRenterixPlayer.OnSeekStateListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoPauseListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoResumeListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoStartListener;
import org.selvevel.player.RenterixPlayer;
import org.selvevel.player.RenterixVideoView;
import org.selvevel.player.RenterixVideoView.OnSurfaceListener;
import org.selvevel.player.controller.ICorePlayerControl;

/**
 * Full-screen player screen. It reads its play parameters from the launching intent and drives
 * RenterixVideoView. It mirrors the playback state to CastPlayerController through numeric
 * sendPlaybackState codes. When an item completes, it moves on through the episode list (types 3
 * and 6) or the private-video list (types 2 and 5).
 */
public class VideoPlayerActivity extends FragmentActivity implements
		ControllerView, IndexCallback, OnBufferingUpdateListener,
		OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener,
		OnSeekStateListener, OnVideoPauseListener, OnVideoResumeListener,
		OnVideoStartListener, OnSurfaceListener {

	/**
	 * Literal page name passed to MobclickAgent.onPageStart and onPageEnd in onResume and onPause.
	 */
	private final String className = "VideoPlayerActivity";
	public static final String TAG = VideoPlayerActivity.class.getSimpleName();

	/**
	 * Starts at 1 and is overwritten from the "video.play.type" extra. loadFile routes on it, and
	 * onCompletion chains the next item for 3/6 (episodes) and 2/5 (private list). Type 10 only
	 * parses the format and makes the menu key do nothing.
	 */
	private int playType = 1;

	String userName;

	RenterixVideoView videoView;
	PlayerHandler handler;
	VideoPlayController playbackController;
	MediaController mediaController;
	CastPlayerController playbackReporter;
	private LinearLayout loadingLayout;
	private ImageView posterView;

	private TimedHintPopup infoToast;

	String host;
	int port;
	private String vtxPort;
	private String tcpPort;

	/**
	 * onCreate overwrites this default with getStringExtra("video.request"), which yields null
	 * when the extra is absent. Every "passthrough".equals check in showOsd, onKeyDown and
	 * onIndexSelected is then false unless output quality is 1.
	 */
	String requestMode = "passthrough";

	/**
	 * Read from the "vidoe.mode" extra with a default of 1. Mode 0 sends types 4 to 6 straight to
	 * loadVideoUrl and turns off the resume hint in onPrepared and onStart. In onStart it also
	 * skips message 9. prepareTitlePlayback sets the value to 2.
	 */
	int mode = 1;

	/**
	 * originalPlayFile is the list entry's path, used for subtitle search and the subtitle
	 * dialogs. playFile is what loadFile and loadVideoUrl receive, derived from it by
	 * buildPlayParams when onCompletion chains.
	 */
	String originalPlayFile;
	String playFile;
	private String privVideoPath;
	private String playName;
	private String backdropUrl;

	/**
	 * True from onPause to onResume; startPlayback and changeQuality clear it. The buffering-end
	 * paths resume the view only while it is false, and the player's onResume callback pauses the
	 * view again while it is true.
	 */
	boolean paused = false;

	String playlistTitle = null;

	/**
	 * For episode types this indexes seasonList. For types 2 and 5 onCompletion reuses it as the
	 * position in privVideoList, and episodeIndex stays unused.
	 */
	private int seasonIndex = 0;
	private int episodeIndex = 0;

	MediaSettingController settingController;
	MediaSettingDetailController settingDetailController;

	PlaybackProgressPopup progressOsd;

	boolean buffering = false;

	private String resolution;

	/**
	 * Read from the "video.localserver" extra; the public startPlayback resets it to false. While
	 * it is true, the third populateMenu flag in onKeyDown is false.
	 */
	private boolean localServer = false;

	/**
	 * Handed to playbackController.loadSubtitleList by loadFile for types 4 to 6 when mode is not
	 * 0 and the file does not end in ".title".
	 */
	private AsyncLoadTask<List<Playlist>> episodeCallback = new MetaPlaylistCallback(
			this);

	View overlayView;
	TextView hintView;
	TextView statusView;

	/**
	 * Built once around this activity. onCreate gives seasonListener to settingController and
	 * episodeListener to settingDetailController for item clicks.
	 */
	private WheelSelectListener seasonListener = new PlayerMenuListener(this);

	private WheelSelectListener episodeListener = new PlayerSettingListener(
			this);

	SubtitleSettingListener viewListener = new PlayerSettingsListener(
			this);

	/**
	 * Set from the episodes passed to startPlayback; requestEpisodes loads it when none are given.
	 * onCompletion stops playback when it is still null for types 3 and 6.
	 */
	List<EpisondesData> seasonList;

	/**
	 * onCompletion reads it for types 2 and 5 and stops playback while it is null.
	 */
	List<PrivVideo> privVideoList;

	// type 0 toggles pause/resume, type 1 fast-forwards, type 2 rewinds
	void changePlaySpeed(int type, float speed) {
		// 2.0 is used when the current speed is 1 or negative, so fast-forward from normal play or
		// from a rewind starts at 2x. Otherwise the current speed doubles: 4 becomes 8.
		float forwardSpeed = 2.0F;
		switch (type) {
		case 0:
			// At normal speed while playing, pausePlayback pauses the view and shows the OSD.
			// Otherwise resumePlayback resets the speed to 1 and resumes.
			if (videoView.isPlaying() && speed == 1.0F) {
				settingDetailController.showAudioOptions(true, 0);
				pausePlayback();
				break;
			}
			settingDetailController.showAudioOptions(false, 0);
			resumePlayback();
			break;
		case 1:
			// At 32x the rate is left unchanged, but the option highlight is still shown. Example:
			// 16 doubles to 32, and the next press keeps 32.
			if (speed != 32.0F) {
				if (speed != 1.0F && !(speed < 0.0F)) {
					forwardSpeed = 2.0F * speed;
				}
				setPlaybackRate(forwardSpeed);
				if (playbackReporter != null) {
					// The forward speed travels to the reporter as a string through setLocalPath,
					// and rewind uses setRemotePath. State 3 is the same code the player's onPause
					// callback sends. pausePlayback and resumePlayback clear both paths.
					playbackReporter.setLocalPath(String.valueOf(forwardSpeed));
					playbackReporter.sendPlaybackState(3);
				}
			}
			settingDetailController.showAudioOptions(true, 1);
			break;
		case 2:
			if (speed != -32.0F) {
				float rewindSpeed;
				// Rewinding from normal or forward play starts at -2x; a negative speed doubles,
				// so -2 gives -4 and so on until -32, where the rate stays put.
				if (speed >= 1.0F) {
					rewindSpeed = -2.0F;
				} else {
					rewindSpeed = 2.0F * speed;
				}
				setPlaybackRate(rewindSpeed);
				if (playbackReporter != null) {
					playbackReporter.setRemotePath(String.valueOf(rewindSpeed));
					playbackReporter.sendPlaybackState(3);
				}
			}
			settingDetailController.showAudioOptions(true, 2);
			break;
		default:
			break;
		}
	}

	/**
	 * The chooser gets the original path and user name rather than the derived playFile. Both
	 * setting panels are hidden after it opens.
	 */
	void openOnlineSubtitle() {
		AppLogger.i(TAG + " openOnLineSubitle ");
		playbackController.showSubtitleChooser(originalPlayFile, userName);
		settingDetailController.hideController();
		settingController.hideController();
	}

	/**
	 * The dialog gets host, port and the original path, and is anchored to the video view. Both
	 * setting panels are hidden afterwards.
	 */
	void openSubtitleFile() {
		AppLogger.i(TAG + " openSubitleFile ");
		ChooseExternalSubtitlesDialog dialog = new ChooseExternalSubtitlesDialog(this, host, port,
				originalPlayFile);
		dialog.setVideoPath(originalPlayFile);
		dialog.showAtAnchor(videoView);
		settingDetailController.hideController();
		settingController.hideController();
	}

	/**
	 * Reports state 1 and then reads the view's buffer percentage. At 100 or more it takes the
	 * same end-of-buffering steps as onInfo. Otherwise it shows the percentage in the progress
	 * popup and posts message 5. The 100-percent branch, onInfo, onBufferUpdate and the player
	 * onResume remove that message again.
	 */
	void updateBuffering() {
		buffering = true;
		if (playbackReporter != null) {
			playbackReporter.sendPlaybackState(1);
		}
		int percentage = videoView.getPercentage();
		if (percentage >= 100) {
			buffering = false;
			handler.removeMessages(5);
			if (progressOsd.isShowing()) {
				// Stopping and then starting the popup's updates restarts its refresh cycle after
				// the buffering display.
				progressOsd.stopUpdates();
				progressOsd.startUpdates();
			}
			if (!paused) {
				// The view is resumed only when the activity is not paused, so buffering that ends
				// in the background does not restart playback.
				videoView.resume();
			}
		} else {
			// A negative percentage is shown as 0; for example -1 shows 0, and 45 shows 45. The
			// popup is anchored to the view only when it is not already showing.
			if (percentage < 0) {
				if (progressOsd.isShowing()) {
					progressOsd.showBuffering(0);
				} else {
					progressOsd.showBuffering(0);
					progressOsd.showAt(videoView);
				}
			} else if (progressOsd.isShowing()) {
				progressOsd.showBuffering(percentage);
			} else {
				progressOsd.showBuffering(percentage);
				progressOsd.showAt(videoView);
			}
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Collects the controller's five subtitle values and forwards them in one call to the
	 * reporter; it does nothing when the reporter is gone.
	 */
	void reportSubtitleSettings() {
		String color = playbackController.getSubtitleColor();
		String style = playbackController.getSubtitleStyle();
		int size = playbackController.getSubtitleSize();
		int bottom = playbackController.getSubtitleBottom();
		float delay = playbackController.getSubtitleDelay();
		if (playbackReporter != null) {
			playbackReporter.setSubtitleSettings(color, style, size, bottom, delay);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Logging, the JSON-RPC client and Initializer are set up before any controller is created
		// here.
		AppLogger.init();
		jsonrpc.api.client.JsonRpcClient.init();
		Initializer.init();

		// getAppDir results are null-checked. The cache folder is configured only when it exists,
		// and the player core is initialised only when the log folder exists.
		final File logFolder = FileUtils.getAppDir(VideoPlayerActivity.this,
				"/Log");
		final File cacheFolder = FileUtils.getAppDir(VideoPlayerActivity.this,
				"/cache");
		if (null != cacheFolder) {
			RenterixPlayer.ntSetBDCacheFolder(cacheFolder.getAbsolutePath());
		}

		if (null != logFolder) {
			RenterixPlayer.ntSetLogFolder(logFolder.getAbsolutePath() + "/");
			RenterixPlayer.ntInitPlayerCore(getApplicationContext());
		}
		// The handler, playback controller and reporter must exist before the list loads below,
		// which go through playbackController.
		handler = new PlayerHandler(this);
		playbackController = new VideoPlayController(this, new Handler());
		playbackReporter = new CastPlayerController(this);

		setContentView(R.layout.fragment_player_view);

		Intent intent = getIntent();

		// The extra keys are matched exactly as spelled, including "vidoe.mode",
		// "video.seasean.index" and "video.episonde.index", so senders must use the same strings.
		playlistTitle = intent
				.getStringExtra("video.playlist.title");
		playFile = intent
				.getStringExtra("video.selvevel.play.file");
		originalPlayFile = intent
				.getStringExtra("video.selvevel.original.play.file");
		playType = intent.getIntExtra(
				"video.play.type",
				1);
		playName = intent.getStringExtra("video.play.name");
		mode = intent.getIntExtra("vidoe.mode",
				1);
		requestMode = intent
				.getStringExtra("video.request");
		resolution = intent
				.getStringExtra("vidoe.resolution");
		seasonIndex = intent.getIntExtra(
				"video.seasean.index", 0);
		episodeIndex = intent.getIntExtra(
				"video.episonde.index", 0);

		host = intent.getStringExtra("video.host");
		port = intent.getIntExtra("video.port", 0);

		privVideoPath = intent.getStringExtra("video.privvideo.path");
		// Defaults to 0 and is passed unchanged to whichever private-list load runs below.
		int privVideoStandardId = intent.getIntExtra("video.privvideo.end", 0);

		// The ids default to -1, which locateEpisode treats as no specific season or episode. The
		// library id defaults to 1.
		final int tvShowId = intent.getIntExtra("video.tvshow.id", -1);
		final int seaseanId = intent.getIntExtra("video.seasean.id", -1);
		final int episondeId = intent.getIntExtra("video.episonde.id", -1);
		final int libraryId = intent.getIntExtra("video.lib.id", 1);

		final String mediaId = intent.getStringExtra("serverName");
		final String deviceId = intent.getStringExtra("deviceName");

		final String posterUrl = intent.getStringExtra("video.thumbnail");

		backdropUrl = intent.getStringExtra("video.backdrop");
		userName = intent.getStringExtra("renterix.username");
		localServer = intent.getBooleanExtra("video.localserver",false);
		AppLogger.i(TAG + "onCreate userName" + userName);
		vtxPort = intent.getStringExtra("video.vtxport");
		tcpPort = intent.getStringExtra("video.tcpport");
		// Empty or missing port strings fall back to 32080 and 33000. loadVideoUrl later parses
		// both with Integer.parseInt.
		vtxPort = TextUtils.isEmpty(vtxPort) ? "32080" : vtxPort;
		tcpPort = TextUtils.isEmpty(tcpPort) ? "33000" : tcpPort;

		// With no private-video path the list is loaded by the standard id; otherwise it is loaded
		// from the path, with the same id, host, port and user.
		if (playType == 2 || playType == 5) {
			final String tmpPrivVideoPath = privVideoPath;
			final String tmpHost = host;
			final int tmpPort = port;
			final VideoPlayController tmpController = playbackController;
			final VideoDetailCallback string = new VideoDetailCallback(this);
			final String tmpUserName = userName;
			if (TextUtils.isEmpty(tmpPrivVideoPath)) {
				tmpController.playlistLoader.loadPlaylist(string, privVideoStandardId, tmpHost, tmpPort, tmpUserName);
			} else {
				tmpController.playlistLoader.loadPlaylistFromPath(string, tmpPrivVideoPath,
						privVideoStandardId, tmpHost, tmpPort, tmpUserName);
			}
		}

		// Episode types request the season list with the intent's ids. The EpisodesCallback is
		// built with the show, season and episode ids.
		if (playType == 3 || playType == 6) {
			requestEpisodes(tvShowId,host,port,seaseanId,episondeId,libraryId);
		}

		videoView = (RenterixVideoView) findViewById(R.id.video_view);
		if (null != logFolder) {
			videoView.setPlayCoreLog(logFolder.getAbsolutePath() + "/");
		}
		posterView = (ImageView) findViewById(R.id.video_poster);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		overlayView = findViewById(R.id.settings_overlay);
		hintView = (TextView) findViewById(R.id.text_play_continue);
		statusView = (TextView) findViewById(R.id.text_play_status);

		// Eight of the player listeners are registered here, each pointing at this activity.
		videoView.setOnStartListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnSurfaceListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPauseListener(this);
		videoView.setOnResumeListener(this);
		videoView.setSeekStateListener(this);

		// The controller gets its action receiver, source address, view, subtitle panel and
		// passthrough reset before the overlay controllers are built.
		playbackController.registerActionReceiver();
		playbackController.setSourcePath(host,port);
		playbackController.setVideoView(videoView);
		playbackController.createSubtitlePanel();
		playbackController.resetPassthrough();

		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		// Controls start disabled. onPrepared and onStart enable them, and onSufaceCreate disables
		// them again, so they respond only once playback has begun.
		mediaController.setEnabled(false);
		mediaController.setMediaPlayer(videoView);
		mediaController.setType(playType);
		mediaController.setCommantrol(this);

		settingController = new MediaSettingController(this);
		settingController.setAnchorView(videoView);
		settingController.setOnItemClick(seasonListener);
		settingController.setOnMenuItemSelectedListener(this);

		// The reporter gets a snapshot of the current item. startPlayback and onCompletion later
		// update only some of these values.
		playbackReporter.setVideoView(videoView);
		playbackReporter.setPlaybackEnabled(true);
		playbackReporter.setPlaybackControl(this);
		playbackReporter.setCurrentPath(playFile);
		playbackReporter.setPlayToFile(originalPlayFile);
		playbackReporter.setMediaId(host);
		playbackReporter.setMediaIndex(port);
		playbackReporter.setPosterUrl(playName);
		playbackReporter.setDeviceId(deviceId);
		playbackReporter.setMediaName(mediaId);
		playbackReporter.setPendingSubtitle(playlistTitle);
		playbackReporter.setMediaTitle(posterUrl);
		playbackReporter.setSubtitleEnabled(mode);

		playbackReporter.setMediaUrl(backdropUrl);
		settingDetailController = new MediaSettingDetailController(this);
		settingDetailController.setAnchorView(videoView);
		settingDetailController.setMediaPlayerSetting(videoView);
		settingDetailController.setOnItemClick(episodeListener);

		settingController
				.setControllerListener(new PlayerOverlayListener(this));
		settingDetailController.setControllerListener(new PlayerControllerListener(this));

		// The play configuration for the intent's mode is applied before anything is loaded.
		playbackController.applyPlayConfig(mode);

		progressOsd = new PlaybackProgressPopup(this);
		progressOsd.setPlayer((ICorePlayerControl) videoView);

		// The backdrop shows during loading; onPrepared and onStart hide it through hideBackdrop.
		playbackController.loadBackdrop(backdropUrl, posterView, host,port);

		// loadFile runs after every controller exists, because it uses playbackController, and
		// loadVideoUrl uses videoView and playbackReporter.
		loadFile(playFile, playType, requestMode);

		infoToast = new TimedHintPopup(VideoPlayerActivity.this);
		if ((VideoPlayerActivity.this != null)
				&& (VideoPlayerActivity.this.isFinishing() == false)) {
			// Immersive flags hide the status and navigation bars while keeping the layout stable
			// and full screen behind them.
			VideoPlayerActivity
					.this
					.getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LOW_PROFILE
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		AppLogger.i(TAG + " onCreate ");
	}

	@Override
	protected void onStart() {
		super.onStart();

		AppLogger.i(TAG + " onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(className);
		// Cleared before the controller is reactivated, so buffering-end paths may resume the view
		// again.
		paused = false;
		if (playbackController != null) {
			playbackController.activate();
		}

		AppLogger.i(TAG + " onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(className);
		// Set before the view is paused. If the player then reports a resume, its onResume
		// callback pauses the view again.
		paused = true;
		if (playbackController != null) {
			playbackController.deactivate();
		}

		if (videoView != null) {
			videoView.pause();
		}

		AppLogger.i(TAG + " onPause");
	}

	/**
	 * Stores the type, then routes the file. For types 4 to 6: mode 0 or a ".title" file goes to
	 * loadVideoUrl, otherwise the controller loads it with episodeCallback. Types 1 to 3 go
	 * directly to loadVideoUrl, and type 10 only parses the format. Example: type 6, mode 1,
	 * "a.title" leads to loadVideoUrl.
	 */
	private void loadFile(final String file, final int type,
			final String requestMode) {
		AppLogger.i(TAG + " loadFile  " + "file" + file + "requestMode"
				+ requestMode);
		// The loading layout is shown first; onPrepared, onStart and the player onResume hide it.
		showLoading();
		playType = type;
		if (type == 5
				|| type == 4
				|| type == 6
				|| type == 5) {
			if (mode == 0) {
				AppLogger.i(TAG + "loadFile play Menu");
				loadVideoUrl(file);
			} else {
				AppLogger.i(TAG + "loadFile play");
				if (file != null && file.endsWith(".title")){
					loadVideoUrl(file);
				}else {
					AppLogger.i(TAG + " loadMeda  " + "file" + file);
					playbackController.loadSubtitleList(episodeCallback, file, userName);
				}
			}
		} else if (type == 1 || type == 2
				|| type == 3) {
			loadVideoUrl(file);
		} else if (type == 10) {
			playbackController.parseFormatVersion(file);
		}

		// Online subtitle search runs for every type, keyed on originalPlayFile rather than on the
		// file just loaded.
		if (playbackController != null) {
			playbackController.searchOnlineSubtitles(host, port,originalPlayFile,
					userName);
		}
	}

	// Play media,first load url
	void loadVideoUrl(final String url) {
		AppLogger.i(TAG + " loadVideoUrl  " + "file" + url + "requestMode"
				+ requestMode);
		// The reporter learns the quality and request mode and gets state 0 before the view is
		// configured.
		if (playbackReporter != null) {
			playbackReporter.setDisplayModeSetting(playbackController
					.getQuality());
			playbackReporter.setAudioMode(requestMode);
			playbackReporter
					.sendPlaybackState(0);
		}

		// Later reloads from changeQuality, setDisplayMode and startPlayback read playFile, so the URL
		// is stored here.
		playFile = url;

		videoView.setPlayMode(requestMode);
		videoView.setTitle(playlistTitle);
		// A non-numeric tcp or vtx port string makes Integer.parseInt throw NumberFormatException
		// here.
		videoView.setServerInfo(host, Integer.parseInt(tcpPort), Integer.parseInt(vtxPort));
		// Play mode, title and server info are all set on the view before the controller receives
		// the URL.
		playbackController.parseFormatVersion(url);

	}

	void showLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A playlist title is played as title mode 2, as startPlayback does for one.
	 */
	void prepareTitlePlayback() {
		mode = 2;
	}

	void hideLoading2() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Buffering start shows 0 percent. Buffering end takes the same steps as updateBuffering's
		// 100-percent branch. Returning true marks the info as handled.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			if (progressOsd.isShowing()) {
				progressOsd.showBuffering(0);
			} else {
				progressOsd.showBuffering(0);
				progressOsd.showAt(videoView);
			}
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			buffering = false;
			handler.removeMessages(5);
			if (progressOsd.isShowing()) {
				progressOsd.stopUpdates();
				progressOsd.startUpdates();
			}
			if (!paused) {
				videoView.resume();
			}
		}
		return true;
	}

	@Override
	public void onBufferUpdate(MediaPlayer mp, int percent) {
		// Progress is shown only while below 100 and not playing. Example: 60 while stalled shows
		// 60, but 60 while playing takes the end branch and resumes.
		if (percent < 100 && !videoView.isPlaying()) {
			if (percent < 0) {
				if (progressOsd.isShowing()) {
					progressOsd.showBuffering(0);
				} else {
					progressOsd.showBuffering(0);
					progressOsd.showAt(videoView);
				}
			} else {
				if (progressOsd.isShowing()) {
					progressOsd.showBuffering(percent);
				} else {
					progressOsd.showBuffering(percent);
					progressOsd.showAt(videoView);
				}
			}
		} else {
			buffering = false;
			handler.removeMessages(5);
			if (progressOsd.isShowing()) {
				progressOsd.stopUpdates();
				progressOsd.startUpdates();
			}
			if (!paused) {
				videoView.resume();
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		AppLogger.i(TAG + " renterixPlayer  onPrepared----");
		// Backdrop and loading layout are hidden and player settings synced before the controls
		// are enabled and state 2 is reported.
		VideoPlayController.hideBackdrop(posterView, backdropUrl);
		hideLoading2();
		playbackController.syncPlayerSettings();
		statusView.setVisibility(View.GONE);
		if (mediaController != null) {
			mediaController.setEnabled(true);
		}
		if (playbackReporter != null) {
			playbackReporter.setAudioMode(requestMode);
			playbackReporter.setDisplayModeSetting(playbackController
					.getQuality());
			playbackReporter.sendPlaybackState(2);
		}
		// A pending open time, outside mode 0, is consumed once. The resume hint is shown and
		// message 6 is posted after 5000 ms. While the hint is visible, DPAD_LEFT in onKeyDown
		// seeks to the start.
		if (playbackController.hasOpenTime() && mode != 0) {
			playbackController.clearOpenTime();
			hintView.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(6,
					5000L);
		}

		// Message 9 is posted here in every mode, unlike onStart, which posts it only when mode is
		// not 0.
		handler.sendEmptyMessageDelayed(
				9, 1500L);

	}

	/**
	 * Repeats onPrepared's UI steps, adds message 10 after 1500 ms and reports state 2 last.
	 */
	@Override
	public void onStart(AbsRenterixPlayer player) {
		AppLogger.i(TAG + " renterixPlayer  onStart----");
		VideoPlayController.hideBackdrop(posterView, backdropUrl);
		hideLoading2();
		playbackController.syncPlayerSettings();
		statusView.setVisibility(View.GONE);
		if (mediaController != null) {
			mediaController.setEnabled(true);
		}
		if (playbackController.hasOpenTime() && mode != 0) {
			playbackController.clearOpenTime();
			hintView.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(6,
					5000L);
		}

		if (mode != 0) {
			handler.sendEmptyMessageDelayed(
					9, 1500L);
		}

		handler.sendEmptyMessageDelayed(
				10, 1500L);
		if (playbackReporter != null) {
			playbackReporter.setAudioMode(requestMode);
			playbackReporter.setDisplayModeSetting(playbackController
					.getQuality());
			playbackReporter.sendPlaybackState(2);
		}
	}

	@Override
	public void onCompletion(AbsRenterixPlayer player) {
		AppLogger.i(TAG + " renterixPlayer  onCompletion----");
		statusView.setVisibility(View.GONE);
		// Messages 9 and 10 from the finished item are dropped before the next item starts or the
		// activity finishes.
		handler.removeMessages(9);
		handler.removeMessages(10);

		if (playType == 3 || playType == 6) {

			if (seasonList == null) {
				stopPlayback();
				return;
			}

			// At the last episode of a season, play moves to the first episode of the next season.
			// Example: 3 seasons, seasonIndex 0 with 10 episodes, episodeIndex 9, gives
			// seasonIndex 1 and episodeIndex 0. Past the last season, playback stops.
			if (episodeIndex == seasonList.get(seasonIndex).episodeList.size() - 1) {
				seasonIndex++;
				if (seasonList.size() == seasonIndex) {
					stopPlayback();
					return;
				}
				episodeIndex = 0;
			} else {
				episodeIndex++;
			}
			originalPlayFile = seasonList.get(seasonIndex).episodeList.get(episodeIndex).file;
			// buildPlayParams returns the play file, the type as a string and the request mode, in
			// that order; the type is parsed back into an int.
			String[] playParams = VideoPlayController.buildPlayParams(3, originalPlayFile);
			playFile = playParams[0];
			playType = Integer.parseInt(playParams[1]);
			requestMode = playParams[2];
			resolution = VideoPlayController.parseVideoResolution(seasonList.get(seasonIndex).episodeList.get(episodeIndex).meta);
			// Clearing the title keeps the private startPlayback from putting the next item into
			// title mode 2.
			playlistTitle = null;
			playbackController.loadBackdrop(backdropUrl, posterView, host, port);
			// Every chained item restarts with mode 1, whatever the previous mode was.
			startPlayback(playFile,originalPlayFile, playName,playType,1);
			// The new season number and episode number reach the reporter through setVideoHeight
			// and setRotation, the same setters locateEpisode uses.
			int videoWidth = seasonList.get(seasonIndex).season;
			int videoHeight = seasonList.get(seasonIndex).episodeList.get(episodeIndex).episode;
			if (playbackReporter != null) {
				playbackReporter.setVideoHeight(videoWidth);
				playbackReporter.setRotation(videoHeight);
			}
		}else if (playType == 2 || playType == 5) {
			if (privVideoList == null){
				stopPlayback();
				return;
			}

			// seasonIndex serves as the private-list position here. Example: with 5 items, index 3
			// moves to 4, and completing index 4 stops playback.
			if (seasonIndex < privVideoList.size() - 1) {
				seasonIndex++;
				originalPlayFile = privVideoList.get(seasonIndex).playUrl;
				playName = privVideoList.get(seasonIndex).name;
				String mediaTitle = privVideoList.get(seasonIndex).title;
				playbackReporter.setMediaTitle(mediaTitle);

				String[] playParams = VideoPlayController.buildPlayParams(2, originalPlayFile);
				playFile = playParams[0];
				playType = Integer.parseInt(playParams[1]);
				requestMode = playParams[2];
				resolution = VideoPlayController.parseVideoResolution(privVideoList.get(seasonIndex).videoInfo);
				playlistTitle = null;
				backdropUrl = privVideoList.get(seasonIndex).title;
				playbackReporter.setMediaUrl(mediaTitle);
				playbackController.loadBackdrop(backdropUrl, posterView, host, port);
				startPlayback(playFile,originalPlayFile,playName,playType,1);
			}else {
				stopPlayback();
			}

		} else {
			stopPlayback();
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int arg1, int arg2) {
		AppLogger.e(TAG + "renterixPlayer  onError----");
		// Errors are handed to the controller's finishWithError; no retry happens here.
		playbackController.finishWithError();
		return false;
	}

	@Override
	public void onResume(AbsRenterixPlayer player) {
		AppLogger.i(TAG + "renterixPlayer  onResume----");
		// Reports state 2, drops buffering message 5, hides loading and restarts popup updates. If
		// the activity is paused, the view is paused again straight away.
		if (playbackReporter != null) {
			playbackReporter.sendPlaybackState(2);
		}
		handler.removeMessages(5);
		hideLoading2();
		if (progressOsd.isShowing()) {
			progressOsd.stopUpdates();
			progressOsd.startUpdates();
		}
		if (paused && videoView != null) {
			videoView.pause();
		}

	}

	@Override
	public void onSufaceCreate() {
		// A new surface disables the controls and shows loading until the next prepared or start
		// callback.
		if (mediaController != null) {
			mediaController.setEnabled(false);
		}
		showLoading();
		AppLogger.i(TAG + " onSufaceCreate" + "-----");
	}

	@Override
	public void onSurfaceDestory() {
		statusView.setVisibility(View.GONE);
		hideControllers();
		AppLogger.i(TAG + "onSurfaceDestory" + "-----");
	}

	/**
	 * Each overlay is null-checked because onDestroy sets these fields to null.
	 */
	private void hideControllers() {
		if (mediaController != null) {
			mediaController.hide();
		}
		if (progressOsd != null) {
			progressOsd.hideIfPlaying();
		}
		if (settingController != null) {
			settingController.hideController();
		}
		if (settingDetailController != null) {
			settingDetailController.hideController();
		}
		if (infoToast != null){
			infoToast.hide();
		}
	}

	@Override
	public void onPause(AbsRenterixPlayer player) {
		AppLogger.i(TAG + "onPause" + "-----");
		// Every player pause is reported as state 3, the same code used for speed changes.
		if (playbackReporter != null) {
			playbackReporter.sendPlaybackState(3);
		}
	}

	@Override
	public void onSeekState(int state) {
		// Only seek state 6 resumes the media controller's updates; every other state is ignored.
		if (state == 6 && mediaController != null) {
			mediaController.resumeUpdates();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppLogger.i(TAG + " onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After dropping 9 and 10, removeCallbacksAndMessages(null) clears every pending message
		// and runnable on the handler.
		handler.removeMessages(9);
		handler.removeMessages(10);
		handler.removeCallbacksAndMessages(null);

		if (videoView != null) {
			videoView.stopPlayback();
			videoView.releaseView();
			videoView = null;
		}

		// State 4 is sent after the view stops, and then the reporter is disabled and disconnected
		// before the field is cleared.
		if (playbackReporter != null) {
			playbackReporter.sendPlaybackState(4);
			playbackReporter.setPlaybackEnabled(false);
			playbackReporter.disconnect();
			playbackReporter = null;
		}

		if (playbackController != null) {
			playbackController.release();
			playbackController = null;
		}
		if (mediaController != null) {
			mediaController.release();
			mediaController = null;
		}
		if (progressOsd != null) {
			progressOsd.release();
			progressOsd = null;
		}
		if (infoToast != null){
			infoToast.release();
			infoToast = null;
		}
		// Each setting controller is released before its click listener is detached and the field
		// is cleared.
		if (settingController != null) {
			settingController.release();
			settingController.setOnItemClick(null);
			settingController = null;
		}
		if (settingDetailController != null) {
			settingDetailController.release();
			settingDetailController.setOnItemClick(null);
			settingDetailController = null;
		}
		AppLogger.i(TAG + " onDestroy");
	}

	@Override
	public final void stopPlayback() {
		AppLogger.i(TAG + " stopPlay" + "------ ");
		handler.removeMessages(9);
		handler.removeMessages(10);
		if (videoView != null) {
			videoView.stopPlayback();
		}
		if (playbackReporter != null) {
			playbackReporter.sendPlaybackState(4);
			playbackReporter.setPlaybackEnabled(false);
			playbackReporter.disconnect();
		}
		hideControllers();
		finish();
	}

	@Override
	public final void pausePlayback() {
		// The view pauses, the progress popup is hidden and the controller is shown with timeout
		// 0. Clearing both speed paths drops any forward or rewind speed from the reporter.
		videoView.pause();
		if (progressOsd != null) {
			progressOsd.hideIfPlaying();
		}
		showOsd(0);
		if (playbackReporter != null) {
			playbackReporter.setLocalPath(null);
			playbackReporter.setRemotePath(null);
		}
	}
	
	@Override
	public final void resumePlayback() {
		// Speed returns to 1 before resuming, so Enter during fast-forward or rewind goes back to
		// normal play.
		if (videoView.getPlaySpeed() != 1.0F) {
			videoView.setPlaySpeed(1.0F);
		}
		if(playbackReporter != null){
			playbackReporter.setLocalPath(null);
			playbackReporter.setRemotePath(null);
		}
		if (mediaController != null) {
			mediaController.hide();
		}
		videoView.resume();
		progressOsd.hideIfPlaying();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		AppLogger.i(TAG + "---dispatchKeyEvent----");
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AppLogger.i(TAG + "---onKeyDown----");
		// down is true only for the first press; auto-repeat events have a non-zero repeat count.
		boolean down = (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN);
		if (keyCode == KeyEvent.KEYCODE_BACK && down) {
			stopPlayback();
		} else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			// In menu mode Enter becomes view action 5. Otherwise a press pauses when playing at
			// 1x and resumes when stopped or at another speed. The key is always consumed.
			float playSpeed = videoView.getPlaySpeed();
			boolean isMenu = videoView.isMenu();
			if(down && isMenu){
				if (videoView != null) {
					videoView.setAction(5,0.0F,0.0F);
				}
				return true;
			}
			if (down && videoView.isPlaying() && playSpeed == 1.0F) {
				pausePlayback();
			} else if((down && !videoView.isPlaying()) || (down && playSpeed != 1.0F)) {
				resumePlayback();
			}
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// Left and right are ignored while not playing. In menu mode right is action 2 and
			// left is action 1. Otherwise left seeks to 0 while the resume hint is visible; any
			// other press hides the hint and shows the controls for 5000 ms.
			if (!videoView.isPlaying()) {
				return false;
			}
			boolean isMenu = videoView.isMenu();
			AppLogger.i(TAG + " onKeyDown isMenu "+ isMenu);
			if (down && isMenu) {
				if (videoView != null) {
					videoView.setAction(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 2 : 1,0.0F,0.0F);
				}
			} else if (down) {
				if (hintView.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
					videoView.seekTo(0L);
				}else {
					hintView.setVisibility(View.GONE);
					showOsd(5000);
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// In menu mode up is action 3 and down is action 4. Otherwise, with more than one
			// chapter and a current chapter other than 0, down moves to the next and up to the
			// previous. Example: 5 chapters, current 5 down gives 6 and nothing happens; current 1
			// up gives 0 and nothing happens. Repeats also step here.
			int pos;
			if (!videoView.isPlaying()) {
				return false;
			}
			boolean isMenu = videoView.isMenu();
			if (down && isMenu) {
				if (videoView != null) {
					videoView.setAction(keyCode == KeyEvent.KEYCODE_DPAD_UP ? 3 : 4,0.0F,0.0F);
				}
			} else {
				int chapterCount = videoView.getChapterCount();
				int currentChapter = videoView.getCurrentChapter();
				if (chapterCount > 1 && currentChapter != 0) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						pos = currentChapter + 1;
						if (pos <= chapterCount) {
							seekChapter(pos);
							if (playbackReporter != null) {
								playbackReporter.resendState();
							}
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						pos = currentChapter - 1;
						if (pos > 0) {
							seekChapter(pos);
							if (playbackReporter != null) {
								playbackReporter.resendState();
							}
						}
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Type 10 swallows Menu. Otherwise the menu flags are: chapters available, mode 0,
			// remote non-type-10 playback, passthrough (request mode or output quality 1), and
			// player type other than 1. The detail panel is cleared and reloaded before the menu
			// shows with 5.
			if (playType == 10) {
				return true; 
			}else if(down){
				if (settingController != null) {
					if (settingController != null) {
						int chapterCount = videoView.getChapterCount();
						int currentChapter = videoView.getCurrentChapter();
						int playerType = playbackController.getPlayerType();
						int activity = playbackController.getOutputQuality();
						boolean supportPassthrough = "passthrough".equals(requestMode)
								|| activity == 1;
						settingController.populateMenu(chapterCount > 1 && currentChapter != 0,
								(mode == 0),
								playType != 10 && !localServer,
								supportPassthrough,
								(playerType != 1));
					}
					settingDetailController.clearItems();
					settingDetailController.initSubtitleData();
					settingController.showController(5);
				}
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final void seekChapter(int chapter) {

		// After the seek, the popup shows the chapter number and its update cycle restarts.
		if (videoView != null) {
			AppLogger.i(TAG + "checkChapter" + chapter);
			videoView.seekChapter(chapter);

			progressOsd.showChapter(chapter);
			progressOsd.showAt(videoView);
			progressOsd.stopUpdates();
			progressOsd.startUpdates();
		}
	}

	@Override
	public final void updateSubtitlePanel() {
		playbackController.updateSubtitlePanel();
	}

	/**
	 * These subtitle setters forward to playbackController and do not touch the view or the
	 * popups.
	 */
	@Override
	public final void setSubtitleDelay(float value) {
		playbackController.setSubtitleDelay(value);
	}

	@Override
	public final void setSubtitleSize(int value) {
		playbackController.setSubtitleSize(value);
	}

	@Override
	public final void setSubtitleStyle(String style) {
		playbackController.setSubtitleStyle(style);
	}

	@Override
	public final void setSubtitleColor(String color) {
		playbackController.setSubtitleColor(color);
	}

	@Override
	public final void setSubtitleBottom(int bottom) {
		playbackController.setSubtitleBottom(bottom);
	}
	
	@Override
	public final void hideSubtitle() {
		// Position 3 is the entry just before the subtitle tracks, which setSubtitleIndex numbers
		// from 4. The toast pairs the subtitle label with the close string.
		if (videoView != null) {
			videoView.setSubtitleVisible(false);
		}
		settingDetailController.setCheckedPosition(3);
		infoToast.show(videoView);
		String subtitle = getString(R.string.subtitle);
		String value = getString(R.string.close);
		infoToast.setTexts(subtitle, value);
		AppLogger.i(" VideoPlayerActivity closeSubtite ");
	}

	@Override
	public final void setSubtitleIndex(int what) {
		// Menu positions are offset by 4: what 6 selects track 2, and with 5 tracks the toast
		// reads "(3/5)  name". A non-zero delay is reset first. When the track index is not below
		// the count, no track is set.
		int type = what - 4;
		int count = settingDetailController.getSubtitleCount();
		videoView.setSubtitleVisible(true);
		String subTitleName = null;
		if (videoView != null && type < count) {
			AppLogger.i(" VideoPlayerActivity setSubtitle index " + type);
			if (Float.compare(videoView.getSubTitleDelay(), 0.0f) != 0) {
				playbackController.setSubtitleDelay(0.0F);
			}
			videoView.setSubtitle(type);
			subTitleName = videoView.getSubtitleName(type);
			playbackController.setDisplayWidth(type);
		}
		settingDetailController.setCheckedPosition(what);
		String subtitle = getString(R.string.subtitle);
		String value = "(" + (type + 1) + "/" + count + ")  "
				+ subTitleName;
		infoToast.show(videoView);
		infoToast.setTexts(subtitle, value);
	}

	@Override
	public final void setAudioStream(int what) {
		// Unlike subtitles, the checked position is the raw stream index. Example: stream 1 of 3
		// shows "(2/3)  name".
		if (videoView != null) {
			videoView.setAudiaStream(what);
			String audioName = videoView.getAudioSreamName(what);
			playbackController.setDisplayHeight(what);
			settingDetailController
					.setCheckedPosition(what);
			String track = getString(R.string.audio_track);
			String value = "(" + (what + 1) + "/"
					+ videoView.getAudioStreamCount() + ")  "+audioName;
			infoToast.show(videoView);
			infoToast.setTexts(track, value);
		}
		AppLogger.i(" VideoPlayerActivity setAudio index " + what);
	}

	/**
	 * This getter and getBitrate return the controller's quality and bitrate strings.
	 */
	@Override
	public final String getQuality() {
		return playbackController.getQuality();
	}

	@Override
	public final String getBitrate() {
		return playbackController.getBitrate();
	}

	@Override
	public final void changeQuality(String quality, String bitrate) {
		// Tears playback down the same way as the private startPlayback, applies the new quality
		// and bitrate to the controller, and reloads the current playFile with the same type and
		// mode.
		handler.removeMessages(9);
		handler.removeMessages(10);
		showLoading();
		videoView.getDuration();
		videoView.getCurrentPosition();
		hideControllers();
		paused = false;
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.setVisibility(View.GONE);
		}
		playbackController.reset();
		playbackController.setQuality(quality);
		playbackController.onLetterSelected(bitrate);
		loadFile(playFile, playType, requestMode);
		AppLogger.i(" VideoPlayerActivity checkQuaily quality " + quality
				+ " codeValue " + bitrate);

	}

	@Override
	public final void setDisplayMode(int displayMode) {
		// Runs only when the mode changes. A value outside 0 to 2 leaves the view's mode unchanged
		// but still restarts loading of the same file.
		if (displayMode != videoView.getDisplayMode()) {
			handler.removeMessages(9);
			handler.removeMessages(10);
			switch (displayMode) {
			case 0:
				videoView.setDisplayMode(0);
				break;
			case 1:
				videoView.setDisplayMode(1);
				break;
			case 2:
				videoView.setDisplayMode(2);
				break;
			default:
				break;
			}
			settingDetailController.setupWindow();
			if (videoView != null) {
				videoView.stopPlayback();
				videoView.setVisibility(View.GONE);
			}
			loadFile(playFile, playType, requestMode);
			AppLogger.i(" VideoPlayerActivity" + " doDisPlayMode " + " positon " + displayMode);
		}
	}

	@Override
	public final void seekTo(long time) {
		if (videoView != null) {
			videoView.seekTo(time);
		}
		// The auto-hide task runs even when the view is gone. runOnUiThread runs it immediately
		// when already on the UI thread.
		runOnUiThread(new PlayerAutoHideTask(this));

	}

	@Override
	public final void setPlaybackRate(float value) {
		AppLogger.i(TAG + " FFORREW " + value);
		// The new speed is shown in the progress popup, anchored to the view.
		videoView.setPlaySpeed(value);
		if (progressOsd != null) {
			progressOsd.showSpeed(value);
			progressOsd.showAt(videoView);
		}
	}

	@Override
	public final void startPlayback(String playFile,
			String originalPlayFile, String playName, int type,
			String requestMode, String host, int port, int tvshowId,int seaseanId, int episondeId,
			String resolution, String subTitle, List<EpisondesData> episodes, int mode,
									String vtxPort, String tcpPort, int libraryId,String backdropUrl) {
		// Entry point for switching items from outside. It resets localServer, defaults the ports
		// as onCreate does, and stores the source fields. Episode types take the given episode
		// list or request one. Other types clear the reporter's episode values to -1.
		localServer = false;
		this.vtxPort = TextUtils.isEmpty(vtxPort) ? "32080" : vtxPort;
		this.tcpPort = TextUtils.isEmpty(tcpPort) ? "33000" : tcpPort;
		this.backdropUrl = backdropUrl;
		this.host = host;
		this.port = port;
		this.requestMode = requestMode;
		this.resolution = resolution;
		this.playlistTitle = subTitle;

		if (type == 3 || type == 6) {
			if (episodes == null){
				requestEpisodes(tvshowId,host,this.port,seaseanId,episondeId,libraryId);
			}else{
				seasonList = episodes;
			}
		}else {
			if (playbackReporter != null) {
				playbackReporter.setVideoWidth(-1);
				playbackReporter.setVideoHeight(-1);
				playbackReporter.setRotation(-1);
			}
		}

		playbackReporter.setCurrentPath(playFile);
		playbackReporter.setPlayToFile(originalPlayFile);
		playbackReporter.setMediaId(host);
		playbackReporter.setMediaIndex(port);
		playbackReporter.setPosterUrl(playName);

		playbackController.loadBackdrop(backdropUrl, posterView, host, port);

		startPlayback(playFile,originalPlayFile, playName,type, mode);
	}

	/**
	 * Stops and hides the view, clears paused and resets the controller, then stores the new item
	 * fields. loadFile and showOsd read these fields, so they are set before loading.
	 */
	private void startPlayback(String playFile, String originalPlayFile, String playName, int type, int mode){
		handler.removeMessages(9);
		handler.removeMessages(10);
		showLoading();
		hideControllers();
		paused = false;
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.setVisibility(View.GONE);
		}
		playbackController.reset();

		this.mode = mode;
		this.playType = type;
		this.originalPlayFile = originalPlayFile;
		this.playFile = playFile;
		this.playName = playName;
		// A non-empty playlist title goes to the view and the reporter, and puts the view into
		// mode 2.
		if(!TextUtils.isEmpty(playlistTitle)){
			videoView.setTitle(playlistTitle);
			if(playbackReporter!= null){
				playbackReporter.setPendingSubtitle(playlistTitle);
			}
			videoView.setMode(2);
		}
		loadFile(playFile, type, requestMode);
	}

	final void showOsd(int timeout) {
		if (mediaController != null) {
			mediaController.setTitle(playName);
			// Passthrough means request mode "passthrough" or output quality 1. The intent's
			// resolution is then preferred when non-empty, and otherwise the controller's value is
			// used. Example: passthrough with "1920x1080" shows that string.
			int output = playbackController.getOutputQuality();
			boolean isPassthrough = "passthrough".equals(requestMode)
					|| output == 1;
			String resolutionVal = isPassthrough ? !TextUtils
					.isEmpty(resolution) ? resolution : playbackController
					.getResolution() : playbackController.getResolution();
			AppLogger.i(TAG + " showOsd resolution " + resolutionVal);
			AppLogger.i(TAG + " showOsd passthrouth " + isPassthrough);
			AppLogger.i(TAG + " showOsd outQuality " + output);
			mediaController.setResulution(resolutionVal,
					"passthrough".equals(requestMode) || isPassthrough);
			mediaController.setRate("passthrough".equals(requestMode)
					|| isPassthrough);
			// Clearing the open time here means a later onPrepared or onStart no longer shows the
			// resume hint.
			playbackController.clearOpenTime();
			mediaController.setPlaylistTitle(playlistTitle);
			mediaController.show(timeout);
		}
	}

	@Override
	public final ChannelItemData getCurrentAudioInfo() {
		// ChannelItemData carries the track name in title, the current index in parentId and the
		// track count in id.
		int current = videoView.getCurrentAudioStream(-1);

		String currentAudioTrack = videoView.getAudioSreamName(current);
		int totalTrackNum = videoView.getAudioStreamCount();
		AppLogger.i(TAG + "getCurrentAudioInfo currentAudio" + current + " count"
				+ totalTrackNum);
		ChannelItemData mi = new ChannelItemData();
		mi.title = currentAudioTrack;
		mi.parentId = current;
		mi.id = totalTrackNum;
		return mi;
	}

	@Override
	public final MediaInfo getCurrentSubtitleInfo() {

		// MediaInfo carries the track name in title, the count in id, the current index in type
		// and visibility in checked.
		boolean subtitleVisible = videoView.getSubtitleVisible();

		int totalTrackNum = videoView.getSubtitleCount(false);
		int current = videoView.getCurrentSubtitle(-1);
		String currentSubtitleTrack = videoView.getSubtitleName(current);

		AppLogger.i(TAG + "getCurrentSubtitleInfo currentSubtitle " + current
				+ " count " + totalTrackNum);

		MediaInfo mi = new MediaInfo();
		mi.title = currentSubtitleTrack;
		mi.id = totalTrackNum;
		mi.type = current;
		mi.checked = subtitleVisible;
		return mi;
	}

	@Override
	public final void onIndexSelected(int type) {
		switch (type) {
		case 3: {
			ChannelItemData item = getCurrentAudioInfo();
			String audio = getString(R.string.audio_track);
			String title = item.title;
			int current = item.parentId;
			if (TextUtils.isEmpty(title)) {
				// A missing name is padded to three digits: index 4 gives "Unknown 005", index 9
				// gives "Unknown 010" and index 99 gives "Unknown 100". No toast appears when the
				// track count is 0.
				if (current > 98) {
					title = "Unknown " + (current + 1);
				} else if (current > 8) {
					title = "Unknown 0" + (current + 1);
				} else {
					title = "Unknown 00" + (current + 1);
				}
			}
			if(item.id != 0){
				String value = "(" + (current + 1) + "/" + item.id
						+ ")  "+title;
				if (infoToast != null){
					infoToast.show(videoView);
					infoToast.setTexts(audio, value);
				}
			}
		}
			break;
		case 4: {
			MediaInfo info = getCurrentSubtitleInfo();
			String subtitle = getString(R.string.subtitle);
			String value;
			// A track line is shown only when subtitles are visible, there is at least one track
			// and the index is not negative. Otherwise the close string is shown.
			if (info.checked && info.id > 0 && info.type >= 0) {
				String title = info.title;
				int current = info.type;
				if (TextUtils.isEmpty(title)) {
					if (current > 98) {
						title = "Unknown " + (current + 1);
					} else if (current > 8) {
						title = "Unknown 0" + (current + 1);
					} else {
						title = "Unknown 00" + (current + 1);
					}
				}
				value = "(" + (current + 1) + "/" + info.id
						+ ")  "+title;
			} else {
				value = getString(R.string.close);
			}
			if (infoToast != null){
				infoToast.show(videoView);
				infoToast.setTexts(subtitle, value);
			}

		}
			break;
		case 8:
			String res;
			int activity = playbackController.getOutputQuality();
			String quality = playbackController.getQuality();
			String passthrouth = getResources().getString(R.string.optimized_stream);
			String normal = getResources().getString(R.string.direct_play);
			String pre = playbackController.getResolution();
			// Auto quality shows the resolution label plus bitrate. Bitrate is in kbps: 2500 gives
			// "2.5Mbps", 3000 gives "3Mbps", 800 gives "800Kbps". A "1920x1080" resolution splits
			// into width and height for resolutionLabel. Parse failures are only logged.
			if ("auto".equals(quality)) {
				if (!TextUtils.isEmpty(pre)) {
					try {
						int realBitrate = Integer.parseInt(playbackController.getBitrateValue());
						DecimalFormat formatter = new DecimalFormat("0.0");
						String productStr = formatter.format(realBitrate / 1000.f);
						if (realBitrate % 1000 == 0) {
							productStr = "" + (realBitrate / 1000);
						}
						if (realBitrate >= 1000) {
							productStr += "Mbps";
						} else {
							productStr = realBitrate + "Kbps";
						}
						int width = Integer.parseInt(pre.split("x")[0]);
						int height = Integer.parseInt(pre.split("x")[1]);
						String resolution = VideoPlayController.resolutionLabel(width, height);
						res = resolution + "  "+productStr;
						infoToast.show(videoView);
						infoToast.setTexts((activity != 1)?passthrouth:normal, res);
					} catch (NumberFormatException e) {
						AppLogger.e(TAG + " parse error--");
					}
				}
			} else if ("original".equals(quality)) {
				try {
					int width = Integer.parseInt(pre.split("x")[0]);
					int height = Integer.parseInt(pre.split("x")[1]);
					String resolution = VideoPlayController.resolutionLabel(width, height);
					res = resolution;
					infoToast.show(videoView);
					infoToast.setTexts((activity == 1)?normal:passthrouth, res);
				} catch (NumberFormatException e) {
					AppLogger.e(TAG + " parse error");
				}
			} else {
				// Named qualities map to 1080P, 720P and 480P, and other values are shown as they
				// are. An empty bitrate counts as 4000, giving "4Mbps". The title is always the
				// optimized-stream string.
				if ("fullhd".equals(quality)) {
					quality = "1080P";
				}else if ("hd".equals(quality)) {
					quality = "720P";
				}else if("sd".equals(quality)) {
					quality = "480P";
				}

				String bitrate = playbackController.getBitrate();
				int realBitrate = Integer.parseInt(TextUtils.isEmpty(bitrate) ? "4000"
						: bitrate);
				DecimalFormat formatter = new DecimalFormat("0.0");
				String productStr = formatter.format(realBitrate / 1000.f);
				if (realBitrate % 1000 == 0) {
					productStr = "" + (realBitrate / 1000);
				}
				if (realBitrate >= 1000) {
					productStr += "Mbps";
				} else {
					productStr = realBitrate + "Kbps";
				}
				res = quality + "  " + productStr;
				infoToast.show(videoView);
				infoToast.setTexts(passthrouth, res);
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * These getters return the controller's subtitle, bitrate and chapter values directly.
	 */
	@Override
	public final String getSubtitleColor() {
		return playbackController.getSubtitleColor();
	}

	@Override
	public final String getSubtitleStyle() {
		return playbackController.getSubtitleStyle();
	}

	@Override
	public final int getSubtitleBottom() {
		return playbackController.getSubtitleBottom();
	}

	@Override
	public final int getSubtitleSize() {
		return playbackController.getSubtitleSize();
	}

	@Override
	public final float getSubtitleDelay() {
		return playbackController.getSubtitleDelay();
	}

	@Override
	public final String getBitrateValue() {
		return playbackController.getBitrateValue();
	}

	@Override
	public final int getChapterCount() {
		return videoView.getChapterCount();
	}

	@Override
	public final int getCurrentChapter() {
		return videoView.getCurrentChapter();
	}

	/**
	 * The callback is built with the requested show, season and episode ids; the load uses the
	 * activity's userName.
	 */
	private void requestEpisodes(int tvshowId, String host, int port, int seaseanId, int episondeId, int libraryId){
		playbackController.loadPlaylistEpisodes(new EpisodesCallback(this, tvshowId ,seaseanId ,episondeId),tvshowId,host,port,libraryId,userName);
	}

	@Override
	public final void loadEpisodes(AsyncLoadTask<List<EpisondesData>> callback,int tvshowId,String host,int port,int libraryId){
		playbackController.loadPlaylistEpisodes(callback,tvshowId,host,port,libraryId,userName);
	}

	@Override
	public final void loadLastPlayed(AsyncLoadTask<LastPlayedFile> callback,int tvshowId, String host, int port, int libraryId){
		// The last-played lookup goes through the controller's playlistLoader with the activity's
		// userName.
		playbackController.playlistLoader.loadLastPlayed(callback, tvshowId, host, port, libraryId, userName);
	}

	@Override
	public final void locateEpisode(List<EpisondesData> episodes, int tvShowId, int seaseanId, int episondeId){
		// With both ids given, the first season whose number equals the season id and the first
		// episode whose number equals the episode id set the indices. Example: seasons 1, 2, 3 and
		// season id 2 give seasonIndex 1. Unmatched ids keep the previous indices. An empty or
		// null list changes nothing.
		if (episodes != null && episodes.size() > 0) {
			if (seaseanId != -1 && episondeId != -1) {
				for (int i=0; i<episodes.size(); i++) {
					if (episodes.get(i).season == seaseanId) {
						seasonIndex = i;
						break;
					}
				}
				List<EpisodeDetail> details = episodes.get(seasonIndex).episodeList;
				for (int j=0; j<details.size(); j++) {
					if (details.get(j).episode == episondeId) {
						episodeIndex = j;
						break;
					}
				}
				AppLogger.i(TAG + "parseEpisondes seaseanIndex " + seasonIndex + "episondeIndex " + episodeIndex);
				if (playbackReporter != null){
					playbackReporter.setVideoWidth(tvShowId);
					playbackReporter.setVideoHeight(seaseanId);
					playbackReporter.setRotation(episondeId);
				}
			}else {
				// Without explicit ids, the current indices are used to look up the season and
				// episode numbers reported.
				int vedioWidth = episodes.get(seasonIndex).season;
				int vedioHeight = episodes.get(seasonIndex).episodeList.get(episodeIndex).episode;
				if (playbackReporter != null){
					playbackReporter.setVideoWidth(tvShowId);
					playbackReporter.setVideoHeight(vedioWidth);
					playbackReporter.setRotation(vedioHeight);
				}
			}
		}

	}

	/**
	 * seasonIndex is also the private-list position for types 2 and 5.
	 */
	@Override
	public final int getSeasonIndex(){
		return seasonIndex;
	}

	@Override
	public final int getEpisodeIndex(){
		return episodeIndex;
	}

	@Override
	public final int getPlayType(){
		return playType;
	}
}
