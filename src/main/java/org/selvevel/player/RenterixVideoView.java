package org.selvevel.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.SelveVel$GetSubtitles;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.JsonRpcClient;

import org.codehaus.jackson.node.ObjectNode;

import org.selvevel.player.controller.ICorePlayerControl;
import org.selvevel.player.controller.ICorePlayerSetting;

/**
 * Video view of the player screens. The device's native core can't be had, so the view plays
 * through Android's MediaPlayer as DefMediaPlayer wraps it and reports start, pause, resume, seek,
 * completion and error to the AbsRenterixPlayer listeners the screen sets. That core's own player
 * object is not here, so listeners get null as their player argument. The stream, device and
 * subtitle settings the core would apply are kept here. As in VideoGLView, a file opens once both
 * a path and a surface exist; a server's file is fetched from that server, as the core fetches it
 * (source()). Like the core, the view keeps where each file was stopped (in the
 * preferences file "player_positions") and opens it there the next time, reporting that point as
 * the open time; a file played to its end starts from the beginning again. The external subtitle
 * tracks follow the player's own: those the server (host and vtx port) holds for the played file,
 * asked again when the count of external tracks is wanted.
 */
public class RenterixVideoView extends SurfaceView implements ICorePlayerControl,
		ICorePlayerSetting, SurfaceHolder.Callback {

	public static final String TAG = "RenterixVideoView";

	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PLAYING = 2;
	private static final int STATE_PAUSED = 3;
	private static final int STATE_PLAYBACK_COMPLETED = 4;
	private static final int STATE_PREPARED = 5;

	/**
	 * Seek state reported once a seek is done; MediaController then ends its key seek.
	 */
	private static final int SEEK_STATE_DONE = 6;

	private Context mContext;
	private String mPath;
	private SurfaceHolder mSurfaceHolder;
	// set by stopPlayback: no later surface reopens the file until setVideoPath
	private boolean isQuit = false;
	AbsMediaPlayer mPlayer;
	int mCurrentState = STATE_IDLE;
	long mSeekWhenPrepared;
	int mVideoWidth;
	int mVideoHeight;
	// last buffering percent MediaPlayer reported for this file, -1 before any
	private int mBufferPercent = -1;
	// where this file was stopped the last time, 0 when it starts from the beginning
	private int mOpenTime;
	// the opened file was played to its end
	private boolean mCompleted;

	// settings the device core would apply
	private String playMode;
	private int mode;
	private String title;
	private String serverHost;
	private int tcpPort;
	private int vtxPort;
	private String quality;
	private String deviceResolution;
	private int bitrate;
	private String netWorkMode;
	private String deviceName;
	private String clientVersion;
	private String clientName;
	private String deviceType;
	private boolean passthrough;
	private String audioOutName;
	private String playCoreLog;
	private String audioLang;
	private String subLang;
	private String subChar;
	private int decoderMode = 2;
	private int displayMode;
	private int screenSize;
	private float playSpeed = 1.0f;

	// subtitle look, starting from the values VideoPlayController starts from
	private boolean subVisible = false;
	private float subDelay;
	private int subColor = Color.WHITE;
	private int subSize = 20;
	private int subStyle;
	private float subPos = 0.06f;
	// names of the server's subtitles for the file, null until asked; the selected one, or -1
	private List<String> extSubtitles;
	private int extSubtitle = -1;

	private OnSurfaceListener mOnSurfaceListener;
	private AbsRenterixPlayer.OnPreparedListener mPreparedListener;
	private AbsRenterixPlayer.OnCompletionListener mCompletionListener;
	private AbsRenterixPlayer.OnErrorListener mErrorListener;
	private AbsRenterixPlayer.OnInfoListener mInfoListener;
	private AbsRenterixPlayer.OnBufferingUpdateListener mBufferingUpdateListener;
	private AbsRenterixPlayer.OnSeekStateListener mSeekStateListener;
	private AbsRenterixPlayer.OnVideoStartListener mStartListener;
	private AbsRenterixPlayer.OnVideoPauseListener mPauseListener;
	private AbsRenterixPlayer.OnVideoResumeListener mResumeListener;

	public RenterixVideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public RenterixVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setVideoPath(Context context, String path) {
		mContext = context;
		mPath = path;
		mCompleted = false;
		extSubtitles = null;
		extSubtitle = -1;
		mOpenTime = positions().getInt(path, 0);
		mSeekWhenPrepared = mOpenTime;
		isQuit = false;
		openVideo();
	}

	private void openVideo() {
		if (mPath == null || mSurfaceHolder == null || isQuit) {
			return;
		}
		release();
		mBufferPercent = -1;
		mCompleted = false;
		try {
			mPlayer = AbsMediaPlayer.getDefMediaPlayer();
			mPlayer.setOnPreparedListener(mOnPreparedListener);
			mPlayer.setOnCompletionListener(mOnCompletionListener);
			mPlayer.setOnErrorListener(mOnErrorListener);
			mPlayer.setOnInfoListener(mOnInfoListener);
			mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
			mPlayer.setOnSeekComleteListener(mOnSeekCompleteListener);
			mPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mPlayer.setDataSource(mContext, source(), mSeekWhenPrepared);
			mPlayer.setDisplay(mSurfaceHolder);
			mPlayer.setScreenOnWhilePlaying(true);
			mPlayer.prepareAsync();
			mCurrentState = STATE_PREPARING;
		} catch (IOException | IllegalArgumentException | IllegalStateException ex) {
			Log.w(TAG, "Unable to open content: " + mPath, ex);
			mCurrentState = STATE_ERROR;
			if (mErrorListener != null) {
				mErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	/**
	 * What MediaPlayer opens. As the core does, a server's path or video id is fetched from that
	 * server, at its address and vtx port; a path of this device (starting with "/"), a URL such as
	 * a channel's play address, and the picture stream ("imovie", the core's own transport) are
	 * opened as given.
	 */
	private String source() throws UnsupportedEncodingException {
		if (serverHost == null || mPath.startsWith("/") || mPath.contains("://") || "imovie".equals(playMode)) {
			return mPath;
		}
		return "http://" + serverHost + ":" + vtxPort + "/download/"
				+ URLEncoder.encode(mPath, "UTF-8").replace("+", "%20");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		if (mOnSurfaceListener != null) {
			mOnSurfaceListener.onSufaceCreate();
		}
		openVideo();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mSurfaceHolder = null;
		// keeps the position, so the next surface reopens the file there
		getCurrentPosition();
		release();
		if (mOnSurfaceListener != null) {
			mOnSurfaceListener.onSurfaceDestory();
		}
	}

	private void release() {
		if (mPlayer != null) {
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
			mCurrentState = STATE_IDLE;
		}
	}

	public void stopPlayback() {
		isQuit = true;
		if (mCurrentState == STATE_PLAYBACK_COMPLETED || mCompleted) {
			positions().edit().remove(mPath).commit();
		} else if (isInPlaybackState()) {
			positions().edit().putInt(mPath, (int) getCurrentPosition()).commit();
		} else if (mPlayer == null && mPath != null) {
			positions().edit().putInt(mPath, (int) mSeekWhenPrepared).commit();
		}
		if (mPlayer != null) {
			mPlayer.stop(false);
		}
		release();
	}

	/**
	 * The view is done with: no later surface opens anything.
	 */
	public void releaseView() {
		getHolder().removeCallback(this);
		mPath = null;
	}

	private boolean isInPlaybackState() {
		return mPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
				&& mCurrentState != STATE_PREPARING;
	}

	public void start() {
		if (isInPlaybackState() && !mPlayer.isPlaying()) {
			mPlayer.start();
			mCurrentState = STATE_PLAYING;
			if (mStartListener != null) {
				mStartListener.onStart(null);
			}
		}
	}

	public void pause() {
		if (isInPlaybackState() && mPlayer.isPlaying()) {
			mPlayer.pause();
			mCurrentState = STATE_PAUSED;
			if (mPauseListener != null) {
				mPauseListener.onPause(null);
			}
		}
	}

	public void resume() {
		if (isInPlaybackState() && !mPlayer.isPlaying()) {
			mPlayer.start();
			mCurrentState = STATE_PLAYING;
			if (mResumeListener != null) {
				mResumeListener.onResume(null);
			}
		}
	}

	public void replay() {
		if (mPlayer != null) {
			mPlayer.replay();
		}
	}

	/**
	 * Before the file is prepared the position is kept and sought to once it is.
	 */
	public void seekTo(long msec) {
		if (isInPlaybackState()) {
			mPlayer.seekTo(msec);
		} else {
			mSeekWhenPrepared = msec;
		}
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mPlayer.isPlaying();
	}

	public long getDuration() {
		return isInPlaybackState() ? mPlayer.getDuration() : 0;
	}

	public long getCurrentPosition() {
		long position = 0;
		if (isInPlaybackState()) {
			position = mPlayer.getCurrentPosition();
			mSeekWhenPrepared = position;
		}
		return position;
	}

	/**
	 * A prepared file that reports no buffering is all there.
	 */
	public int getPercentage() {
		if (mBufferPercent >= 0) {
			return mBufferPercent;
		}
		return isInPlaybackState() ? 100 : 0;
	}

	public int getVideoWidth() {
		return mVideoWidth;
	}

	public int getVideoHeigth() {
		return mVideoHeight;
	}

	public String getResolution() {
		return mVideoWidth > 0 ? mVideoWidth + "x" + mVideoHeight : null;
	}

	/**
	 * The rate the core was asked to stream at.
	 */
	public int getBitrate() {
		return bitrate;
	}

	/**
	 * The point the file was opened at, where it was stopped the last time.
	 */
	public int getOpenTime() {
		return mOpenTime;
	}

	private SharedPreferences positions() {
		return getContext().getSharedPreferences("player_positions", Context.MODE_PRIVATE);
	}

	/**
	 * MediaPlayer plays the file as it is, so the output is the file, at the quality
	 * VideoPlayController assumes before any report.
	 */
	public String getOutType() {
		return "file";
	}

	public int getOutQuality() {
		return 0;
	}

	public boolean isMenu() {
		return mPlayer != null ? mPlayer.isMenu() : false;
	}

	public void setAction(int action, float x, float y) {
		if (mPlayer != null) {
			mPlayer.setAction(action, x, y);
		}
	}

	public int getCurrentChapter() {
		return mPlayer != null ? mPlayer.getCurrentChapter() : 0;
	}

	public int getChapterCount() {
		return mPlayer != null ? mPlayer.getChapterCount() : 0;
	}

	public void seekChapter(int index) {
		if (mPlayer != null) {
			mPlayer.seekChapter(index);
		}
	}

	public int getCurrentAudioStream(int index) {
		return mPlayer != null ? mPlayer.getAudioStream(index) : index;
	}

	public void setAudiaStream(int index) {
		if (mPlayer != null) {
			mPlayer.setAudioStream(index);
		}
	}

	public int getAudioStreamCount() {
		return mPlayer != null ? mPlayer.getAudioStreamCount() : 0;
	}

	public String getAudioSreamName(int index) {
		return mPlayer != null ? mPlayer.getAudioStreamName(index) : null;
	}

	public int getCurrentSubtitle(int index) {
		if (extSubtitle >= 0) {
			return playerSubtitleCount() + extSubtitle;
		}
		return mPlayer != null ? mPlayer.getSubtitle(index) : index;
	}

	public int getSubtitleCount(boolean isExt) {
		if (isExt || extSubtitles == null) {
			extSubtitles = loadExtSubtitles();
		}
		return playerSubtitleCount() + extSubtitles.size();
	}

	public String getSubtitleName(int index) {
		int own = playerSubtitleCount();
		if (index >= own && extSubtitles != null && index - own < extSubtitles.size()) {
			return extSubtitles.get(index - own);
		}
		return mPlayer != null ? mPlayer.getSubtitleName(index) : null;
	}

	public void setSubtitle(int index) {
		int own = playerSubtitleCount();
		extSubtitle = index >= own ? index - own : -1;
		if (mPlayer != null && index < own) {
			mPlayer.setSubtitle(index);
		}
	}

	private int playerSubtitleCount() {
		return mPlayer != null ? mPlayer.getSubtitleCount() : 0;
	}

	private List<String> loadExtSubtitles() {
		List<String> names = new ArrayList<String>();
		if (serverHost == null || mPath == null) {
			return names;
		}
		try {
			SelveVel$GetSubtitles call = new SelveVel$GetSubtitles();
			ObjectNode request = call.getRequest();
			((ObjectNode) request.get("params")).put("path", mPath);
			call.setResponse(JsonRpcClient.getInstance().executeOnHost(request, serverHost, vtxPort, null));
			for (VidOnMeMode.Subtitles subtitle : call.getResults()) {
				names.add(subtitle.name);
			}
		} catch (Exception e) {
			Log.w(TAG, "No subtitles from " + serverHost + ":" + vtxPort, e);
		}
		return names;
	}

	public void setPlaySpeed(float speed) {
		playSpeed = speed;
		if (mPlayer != null) {
			mPlayer.setPlaySpeed(speed);
		}
	}

	public float getPlaySpeed() {
		return playSpeed;
	}

	public int getDecoderMode() {
		return decoderMode;
	}

	public void switchDecoderMode(int decoderMode) {
		this.decoderMode = decoderMode;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public int getScreenSize() {
		return screenSize;
	}

	public void changeVideoSize(int viewMode) {
		screenSize = viewMode;
	}

	public void setPlayMode(String mode) {
		playMode = mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setServerInfo(String host, int tcpPort, int vtxPort) {
		serverHost = host;
		this.tcpPort = tcpPort;
		this.vtxPort = vtxPort;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public void setDeviceResolution(String resolution) {
		deviceResolution = resolution;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public void setNetWorkMode(String mode) {
		netWorkMode = mode;
	}

	public void setDeviceName(String name) {
		deviceName = name;
	}

	public void setClientVersion(String version) {
		clientVersion = version;
	}

	public void setClientName(String name) {
		clientName = name;
	}

	public void setDeviceType(String type) {
		deviceType = type;
	}

	public void setPassthrough(boolean enable, String audioOut) {
		passthrough = enable;
		audioOutName = audioOut;
	}

	public void setPlayCoreLog(String logPath) {
		playCoreLog = logPath;
	}

	public void setAudioLang(String lang) {
		audioLang = lang;
	}

	public void setSubLang(String lang) {
		subLang = lang;
	}

	public void setSubChar(String charset) {
		subChar = charset;
	}

	public void setSubtitleVisible(boolean visible) {
		subVisible = visible;
	}

	public boolean getSubtitleVisible() {
		return subVisible;
	}

	public void setSubTitleDelay(float delay) {
		subDelay = delay;
	}

	public float getSubTitleDelay() {
		return subDelay;
	}

	public void setSubtitleColor(int color) {
		subColor = color;
	}

	public int getSubtitleColor() {
		return subColor;
	}

	public void setSubtitleSize(int size) {
		subSize = size;
	}

	public int getSubtitleSize() {
		return subSize;
	}

	public void setSubtitleStyle(int style) {
		subStyle = style;
	}

	public int getSubtitleStyle() {
		return subStyle;
	}

	public void setSubtitleBottom(int pos, float dy) {
		subPos = dy;
	}

	public float getSubtitlePos() {
		return subPos;
	}

	public void setDefaultSubtitleProperty(int color, int size, float lineSpace, int style,
			float bottom) {
		subColor = color;
		subSize = size;
		subStyle = style;
		subPos = bottom;
	}

	public void setOnPreparedListener(AbsRenterixPlayer.OnPreparedListener l) {
		mPreparedListener = l;
	}

	public void setOnCompletionListener(AbsRenterixPlayer.OnCompletionListener l) {
		mCompletionListener = l;
	}

	public void setOnErrorListener(AbsRenterixPlayer.OnErrorListener l) {
		mErrorListener = l;
	}

	public void setOnInfoListener(AbsRenterixPlayer.OnInfoListener l) {
		mInfoListener = l;
	}

	public void setOnBufferingUpdateListener(AbsRenterixPlayer.OnBufferingUpdateListener l) {
		mBufferingUpdateListener = l;
	}

	public void setSeekStateListener(AbsRenterixPlayer.OnSeekStateListener l) {
		mSeekStateListener = l;
	}

	public void setOnStartListener(AbsRenterixPlayer.OnVideoStartListener l) {
		mStartListener = l;
	}

	public void setOnPauseListener(AbsRenterixPlayer.OnVideoPauseListener l) {
		mPauseListener = l;
	}

	public void setOnResumeListener(AbsRenterixPlayer.OnVideoResumeListener l) {
		mResumeListener = l;
	}

	public void setOnSurfaceListener(OnSurfaceListener l) {
		mOnSurfaceListener = l;
	}

	private AbsMediaPlayer.OnPreparedListener mOnPreparedListener = new AbsMediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(AbsMediaPlayer player) {
			// PREPARED first, since seekTo and start do nothing while PREPARING.
			mCurrentState = STATE_PREPARED;
			mVideoWidth = player.getVideoWidth();
			mVideoHeight = player.getVideoHeight();
			if (mSeekWhenPrepared != 0) {
				seekTo(mSeekWhenPrepared);
			}
			start();
			if (mPreparedListener != null) {
				mPreparedListener.onPrepared(null);
			}
		}
	};

	private AbsMediaPlayer.OnCompletionListener mOnCompletionListener = new AbsMediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(AbsMediaPlayer player) {
			mCurrentState = STATE_PLAYBACK_COMPLETED;
			mCompleted = true;
			if (mCompletionListener != null) {
				mCompletionListener.onCompletion(null);
			}
		}
	};

	private AbsMediaPlayer.OnErrorListener mOnErrorListener = new AbsMediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(AbsMediaPlayer player, int what, int extra, int errorCode) {
			// Handled here, so MediaPlayer reports no completion after it.
			mCurrentState = STATE_ERROR;
			if (mErrorListener != null) {
				mErrorListener.onError(null, what, extra);
			}
			return true;
		}
	};

	private AbsMediaPlayer.OnInfoListener mOnInfoListener = new AbsMediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(AbsMediaPlayer player, int what, int extra) {
			return mInfoListener != null && mInfoListener.onInfo(null, what, extra);
		}
	};

	private AbsMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new AbsMediaPlayer.OnBufferingUpdateListener() {

		@Override
		public void onBufferUpdate(AbsMediaPlayer player, int percent) {
			mBufferPercent = percent;
			if (mBufferingUpdateListener != null) {
				mBufferingUpdateListener.onBufferUpdate(null, percent);
			}
		}
	};

	private AbsMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new AbsMediaPlayer.OnSeekCompleteListener() {

		@Override
		public void onSeekComplete(AbsMediaPlayer player) {
			if (mSeekStateListener != null) {
				mSeekStateListener.onSeekState(SEEK_STATE_DONE);
			}
		}
	};

	private AbsMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new AbsMediaPlayer.OnVideoSizeChangedListener() {

		@Override
		public void onVideoSizeChangedListener(AbsMediaPlayer player, int width, int height) {
			mVideoWidth = width;
			mVideoHeight = height;
		}
	};

	public interface OnSurfaceListener {
		public void onSufaceCreate();

		public void onSurfaceDestory();
	}
}
