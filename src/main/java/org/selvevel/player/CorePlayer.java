/*
 * Wraps the coreplayer native library behind the AbsMediaPlayer interface. Most public methods
 * forward directly to an nt* native method, and the rest keep listener, wake lock and
 * configuration state on the Java side. The native side reports playback events through the static
 * postEventFromNative, which queues a Message on a CorePlayer$EventHandler bound to the creating
 * thread's looper, or the main looper, so registered listeners run on that thread. Playback
 * commands call stayAwake, which holds or releases the optional wake lock. Together with
 * setScreenOnWhilePlaying and setDisplay, it decides whether the SurfaceHolder keeps the screen
 * on. Each getInstance call builds a new player and runs nativeSetup.
 */
package org.selvevel.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

public class CorePlayer extends AbsMediaPlayer {

	public static final String TAG = "CorePlayer";

	public static final int DEVICE_TYPE_COMMON = 0;
	public static final int DEVICE_TYPE_PASSTHROUGH = 1;
	public static final int DEVIDE_YYPE_ALL = 2;

	// Values for ntSetAudioOutType()
	public static final int AUDIO_OUT_TYPE_DECIED_BY_DEVICE = 0;
	/**
	 * The non-zero output types are single bits, so several can be combined with |. For example,
	 * ANALOG | HDMI = 1 | 4 = 5, and 0 is the only value with no bit set.
	 */
	public static final int AUDIO_OUT_TYPE_ANALOG = (1 << 0);
	public static final int AUDIO_OUT_TYPE_DIGITAL = (1 << 1);
	public static final int AUDIO_OUT_TYPE_HDMI = (1 << 2);
	public static final int AUDIO_OUT_TYPE_DISPLAYPORT = (1 << 3);

	// Passthrough codec flags
	public static final int PASSTHROUGH_CODEC_NONE = 0;
	/**
	 * Each non-zero codec value is a distinct bit even though the list is not in bit order: AC3 1,
	 * DTS 2, AAC 4, LPCM 8, TRUEHD 16, DTSHD 32. A set such as AC3 | DTS therefore equals 3.
	 */
	public static final int PASSTHROUGH_CODEC_AC3 = 1;
	public static final int PASSTHROUGH_CODEC_DTS = 2;
	public static final int PASSTHROUGH_CODEC_LPCM = 8;
	public static final int PASSTHROUGH_CODEC_AAC = (1 << 2);
	public static final int PASSTHROUGH_CODEC_TRUEHD = (1 << 4);
	public static final int PASSTHROUGH_CODEC_DTSHD = (1 << 5);

	// Speaker channel layouts
	public static final int AUDIO_CH_LAYOUT_INVALID = -1;
	/**
	 * Layouts run consecutively from 0 to 10. AUDIO_CH_LAYOUT_MAX is one past the last valid value
	 * and INVALID sits below the range, so the check 0 <= v < MAX accepts exactly the eleven
	 * layouts.
	 */
	public static final int AUDIO_CH_LAYOUT_1_0 = 0;
	public static final int AUDIO_CH_LAYOUT_2_0 = 1;
	public static final int AUDIO_CH_LAYOUT_2_1 = 2;
	public static final int AUDIO_CH_LAYOUT_3_0 = 3;
	public static final int AUDIO_CH_LAYOUT_3_1 = 4;
	public static final int AUDIO_CH_LAYOUT_4_0 = 5;
	public static final int AUDIO_CH_LAYOUT_4_1 = 6;
	public static final int AUDIO_CH_LAYOUT_5_0 = 7;
	public static final int AUDIO_CH_LAYOUT_5_1 = 8;
	public static final int AUDIO_CH_LAYOUT_7_0 = 9;
	public static final int AUDIO_CH_LAYOUT_7_1 = 10;
	public static final int AUDIO_CH_LAYOUT_MAX = 11;

	public static final String DEFAULT_DEVICENAME = "audiotrack";
	public static final String HDMI_DEVICENAME = "AW:aw-hdmi";
	public static final String SPDIF_DEVICENAME = "AW:aw-spdif";
	
	public Bitmap SubView;
	/**
	 * Action codes that setAction hands to ntOnAction; values 10 and 11 are not defined in this
	 * list.
	 */
	public static final int PLAYER_ACTION_MOVE_LEFT = 1;
	public static final int PLAYER_ACTION_MOVE_RIGHT = 2;
	public static final int PLAYER_ACTION_MOVE_UP = 3;
	public static final int PLAYER_ACTION_MOVE_DOWN = 4;
	public static final int PLAYER_ACTION_ENTER = 5;
	public static final int PLAYER_ACTION_MOUSE_MOVE = 6;
	public static final int PLAYER_ACTION_MOUSE_CLICK = 7;
	public static final int PLAYER_ACTION_NEXT_ITEM = 8;
	public static final int PLAYER_ACTION_PREV_ITEM = 9;
	public static final int PLAYER_ACTION_SHOWVIDEOMENU = 12;
	public static final int PLAYER_BDMODE_NAV = 0;
	public static final int PLAYER_BDMODE_MAINMOVIE = 1;
	public static final int PLAYER_BDMODE_PLAYLIST  = 2;
	public static final int VS_2D_DISPLAY_THE_ORIGINAL = 0;
	public static final int VS_2D_DISPLAY_THE_LEFT_HALF = 1;
	public static final int VS_2D_DISPLAY_THE_UPPER_HALF = 2;
	public static final int VS_3D_LEFT_RIGHT = 3;
	public static final int VS_3D_TOM_BOTTOM = 4;
	public static final int VS_3D_INTERLACING = 5;
	public static final int VS_3D_LINE_INTERLACING = 6;
	public static final int VS_3D_COLUMN_INTERLACING = 7;

	public static final int VIEW_MODE_NORMAL = 0;
	public static final int VIEW_MODE_STRETCH_4x3 = 2;
	public static final int VIEW_MODE_STRETCH_16x9 = 4;
	public static final int VIEW_MODE_ORIGINAL = 5;
	
	private static final int PLAYER_CONFIG_ALL = 50;
	private static final int PLAYER_CONFIG_CHARSET = 51;
	private static final int PLAYER_CONFIG_SUBDIR = 52;

	/**
	 * Java-side configuration written by setChar, setFtpChar, setGPU, setSubPath, setAudioLanguage
	 * and setSubtitelLanguage; one instance lives as long as the player.
	 */
	public CorePlayer$NativeConfigs mConfig = new CorePlayer$NativeConfigs();
	static {

		// Runs once when the class is initialized, so the library is loaded before any native
		// method can be called. If the library cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and class initialization fails.
		System.loadLibrary("coreplayer");
	}
	/**
	 * These codes mirror the numeric case labels in CorePlayer$EventHandler, which uses literals.
	 * Changing a value here does not change how the handler dispatches that event.
	 */
	private static final int MEDIA_PREPARED = 1;
	private static final int MEDIA_PLAYBACK_COMPLETE = 2;
	private static final int MEDIA_BUFFERING_UPDATE = 3;
	private static final int MEDIA_SEEK_COMPLETE = 4;
	private static final int MEDIA_SET_VIDEO_SIZE = 5;
	private static final int MEDIA_PLAYBACK_START = 6;
	private static final int MEDIA_PLAYBACK_PAUSED = 7;
	private static final int MEDIA_PLAYBACK_RESUME = 8;
	private static final int MEDIA_PLAYBACK_STOPED = 9;
	private static final int MEDIA_UPDATE_SUBTITLE = 10;
	private static final int MEDIA_SET_SURFACESIZE = 11;
	private static final int MEDIA_VIDEOCODED_OMX = 12;
	private static final int MEDIA_SCREENSHOT = 13;
	private static final int MEDIA_ERROR = 100;

	/**
	 * Null only when neither the current thread nor the process has a looper; in that case
	 * postEventFromNative drops every event.
	 */
	private CorePlayer$EventHandler mEventHandler;
	/**
	 * The surface keeps the screen on only while both flags are true. mScreenOnWhilePlaying is set
	 * by the caller, and mStayAwake follows playback through stayAwake.
	 */
	private boolean mScreenOnWhilePlaying;
	private boolean mStayAwake;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Stays null until setWakeMode runs; while null, stayAwake skips wake lock handling and only
	 * updates the screen flag.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	private boolean UseOMXCodec = false;

	/**
	 * Package-private so CorePlayer$EventHandler can read them at dispatch time. A field that is
	 * null when an event arrives means that event is only logged.
	 */
	OnVideoStartListener mOnVideoStartListener = null;
	OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
	OnCompletionListener mOnCompletionListener = null;
	OnVideoStopListener mOnVideoStopListener = null;
	OnVideoPauseListener mOnVideoPauseListener = null;
	OnVideoResumeListener mOnVideoResumeListener = null;
	OnErrorListener mOnErrorListener = null;
	OnPreparedListener mOnPreparedListener = null;
	OnUpdateSubtitlelistener mOnUpdateSubtitlelistener = null;
	OnOmxlistener mOmxlistener = null;
	OnScreenShotListener mScreenShotListener = null;

	/**
	 * Private, so instances come only from getInstance. The handler is chosen before nativeSetup
	 * runs, so it already exists when the native side is set up.
	 */
	private CorePlayer() {
		Looper looper;
		// Native events go to the current thread's looper, else to the main looper
		if ((looper = Looper.myLooper()) != null)
			mEventHandler = new CorePlayer$EventHandler(this, this, looper);
		else if ((looper = Looper.getMainLooper()) != null)
			mEventHandler = new CorePlayer$EventHandler(this, this, looper);
		else
			mEventHandler = null;
		nativeSetup();
	}
	/**
	 * Not a singleton: every call constructs a new player with its own handler and its own
	 * nativeSetup call.
	 */
	public static CorePlayer getInstance()
	{
		return new CorePlayer();
	}

	public native void nativeSetup();

	public static void onNativeCrash(String reason) {

	}

	public static native void ntInitRender();

	public static native void ntRenderUpdate();

	public static native void ntResizeRender(int i, int j);

	public static native void ntUnInitRender();

	public native int ntGetVideoWidth();

	public native int ntGetVideoHeight();

	public native long ntGetCurrentPosition();

	public native long ntGetDuration();

	public native boolean ntIsPlaying();

	public native void ntSeekTo(long msec);

	public native boolean ntStart();

	public native void ntReset();

	public native void ntStop(boolean bForce);

	public native void ntRelease();

	public native float ntGetCachePercentage();

	public native void ntSetDataSource(String path, long start);

	public static native void nativeInit(Object weak_this);

	public static native void ntLogOutPut(String s);

	public static native String getPlayercoreVersion();

	public static native String getPlayercoreVersionInfo();

	public static native CorePlayer$AudioSetting ntGetAudioSettings();

	public static native boolean ntSetAudioOutputDevice(int devIndex, int subIndex);

	public static native boolean ntSetAudioDefaultOutputDevice(String strType, int devIndex, int subIndex);

	public static native boolean ntSetAudioPassthroughCodec(int codec);

	public static native boolean ntSetAudioOutputSpeakers(int channelLayout);

	public static native boolean ntSetAudioOutputUpmixStereo(boolean onoff);

	public static native void ntSetAudioOutType(int subDeviceType);

	public static native boolean ntSetAudioHdmiPassthroughType(int type);

	public native void ntSetVideoSurface(Surface surface);

	public static native boolean ntIsDisplay3DSupported();
	
	public native void ntConfig(int arg);
	public static native int ntGetHwCodecLevel();
	public static native void ntSetLogEnable(boolean enable,int nLevel);
	public static native void ntSetLogFolder(String szLogFolder);

	public static native int ntGetFileDuration(String szSrc);

	public static native int ntExtractThumb(String szSrc, String szThumbPath, int nTimeMs);

	public native boolean ntSysCaptureInit();

	public native boolean ntSysCapture(String strThumbPath, int nWidth, int nHeight);

	public static native void ntSetThumbSize(int nWidth, int nHeight);

	public static native void ntExtractMeidaInfo(String szSrc, CorePlayer$MeidaInfo meidaInfo);

	public native boolean ntInitConvert(String file);

	public native void ntSetRealVideoSize(int w, int h);

	public native void ntExtPlayerSyncTime(int time);

	public native boolean ntExtPlayerPrepareSeek(int time);

	public native boolean ntExtPlayerPrepareSeekOver(int time);

	public native void ntSetPlayEndThumb(String nbthumb);

	public native void ntPause();

	public native void ntSetSubTitleDelay(float arg);

	public native float ntGetSubTitleDelay();

	public native boolean ntGetSubtitleVisible();

	public native int ntIsPaused();

	public native void ntSetSubtitle(int arg);

	public native void ntSetSubtitleVisible(boolean arg);

	public native int ntGetSubtitleCount();

	public native int ntGetSubtitle();

	public native String ntGetSubtitleName(int arg);

	public native String ntGetSubtitleLanguage(int arg);

	public native void ntSetAudioStream(int arg);

	public native int ntGetAudioStream();

	public native int ntGetAudioStreamCount();

	public native String ntGetAudioStreamName(int arg);

	public native boolean ntSetSubtitleFile(String arg);

	public native int ntGetAudioStreamPhyId(int arg);

	public native boolean ntIsInMenu();

	public native float ntGetPercentage();
	public native String ntGetChapterName();
	public native int ntGetChapterCount();
	public native int ntGetChapter();
	public native String ntGetSubtitlePath(int arg);
	public native int ntSeekChapter(int arg);

	public native void ntSetBdPlayMode(int mode, int item);
	public native void ntSetVideoMode(int mode);
	public native int ntSetDisplayMode(int mode);

	public native boolean ntOnAction(int action, float x, float y);

	public native boolean ntIsNavigatorMode();


	public native void ntSetPlaySpeed(float num);

	public native float ntGetPlaySpeed();
	
	public native int ntGetReadSpeed();
	
	public native int ntGetSourceBitrate();
	
	public native void ntSetPassword(String host,String user,String password);
	
	public native void ntSetSubtitleSize(int size);
	
	public native void ntSetSubtitleColor(int color);
	
	public native void ntSetSubtitleStyle(int style);
	
	public native void ntSetSubtitlePos(int mode,float pos);
	
	public native void ntSetRestoreStream(int audioindex, int subindex, String subfile);
	
	public native boolean ntGetCurrentFrame(String currentPath);
	
	public native int ntGetCacheLevel();

	/**
	 * Acquires only when the lock is not held and releases only when it is held, so repeating the
	 * same value leaves the lock alone; the flag and screen state are still refreshed on every
	 * call. For example, start calls stayAwake(true), which acquires the lock and, if
	 * setScreenOnWhilePlaying(true) was set, keeps the screen on. Pause calls stayAwake(false),
	 * which releases the lock and clears keep-screen-on. The method is package-private so the
	 * event handler can call it on completion.
	 */
	final void stayAwake(boolean awake) {

		if (null != mWakeLock) {
			if (awake && !mWakeLock.isHeld()) {
				mWakeLock.acquire();
			} else if (!awake && mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
		mStayAwake = awake;
		updateSurfaceScreenOn();
	}

	/**
	 * Does nothing when the value is unchanged. Without a SurfaceHolder, the value is still stored
	 * and only a warning is logged, and a later setDisplay applies it.
	 */
	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {

		if (mScreenOnWhilePlaying != screenOn) {
			if (screenOn && mSurfaceHolder == null) {
				PlayerLog.w("CorePlayersetScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
			}
			mScreenOnWhilePlaying = screenOn;
			updateSurfaceScreenOn();
		}
	}

	/**
	 * Replaces the wake lock instead of changing it. A held lock is released, a new one is created
	 * with ON_AFTER_RELEASE added to mode, and the new lock is acquired again if the old one was
	 * held, so the held state survives a mode change. Because the lock is not reference counted,
	 * one release frees it however many acquires came before.
	 */
	public void setWakeMode(Context context, int mode) {

		boolean flag = false;
		if (null != mWakeLock) {
			if (mWakeLock.isHeld()) {
				flag = true;
				mWakeLock.release();
			}
			mWakeLock = null;
		}
		PowerManager mPowerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = mPowerManager.newWakeLock(
				mode | PowerManager.ON_AFTER_RELEASE, MediaPlayer.class
						.getName());
		mWakeLock.setReferenceCounted(false);
		if (flag)
			mWakeLock.acquire();
	}

	/**
	 * Keep-screen-on is the AND of the two flags, so screenOn true with stayAwake false (for
	 * example, while paused) turns it off. With no holder nothing happens, and setDisplay
	 * reapplies the state once a holder is set.
	 */
	private void updateSurfaceScreenOn() {

		if (null != mSurfaceHolder) {
			PlayerLog.i("CorePlayer"+"mScreenOnWhilePlaying"+mScreenOnWhilePlaying+"mStayAwake"+mStayAwake);
			mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
		}

	}

	/**
	 * Entry point for native events. coreplayer_ref is cast to CorePlayer, so any other type
	 * throws ClassCastException. The event becomes a Message that carries what and arg1 as given,
	 * arg2 fixed at 0 and obj as payload. It is sent to the handler's looper, so listeners run
	 * there rather than on the calling thread. A null reference or a missing handler drops the
	 * event.
	 */
	public static void postEventFromNative(Object coreplayer_ref, int what, int arg1, Object obj){
		CorePlayer coreplayer = (CorePlayer) coreplayer_ref;
		if (coreplayer != null && coreplayer.mEventHandler != null) {
			Message msg = coreplayer.mEventHandler.obtainMessage(what, arg1, 0, obj);
			coreplayer.mEventHandler.sendMessage(msg);
		}

	}
	/**
	 * The render methods forward to static natives, which take no instance, so calls from
	 * different CorePlayer objects reach the same native entry points.
	 */
	@Override
	public void initRender()
	{
		ntInitRender();
	}
	@Override
	public void resizeRender(int width,int height)
	{
		ntResizeRender(width, height);
	}
	@Override
	public void renderUpdate()
	{
		ntRenderUpdate();
	}
	@Override
	public void unitRender()
	{
		ntUnInitRender();
	}
	@Override
	public int getVideoWidth() {
		
		return ntGetVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		
		return ntGetVideoHeight();
	}

	@Override
	public long getCurrentPosition() {
		
		return  ntGetCurrentPosition();
	}

	@Override
	public long getDuration() {
		return ntGetDuration();
	}

	/**
	 * Reads ntIsPaused's status code instead of calling ntIsPlaying: status 0 or 2 counts as
	 * playing, and any other value, such as 1, counts as not playing.
	 */
	@Override
	public boolean isPlaying() {
		int staus = ntIsPaused();
		return staus == 0 || staus == 2;
		
	}

	@Override
	public void seekTo(long msec) {
		ntSeekTo(msec);
		
	}

	@Override
	public void setAudioStreamType(int type) {
		
	}

	/**
	 * setLooping ignores its argument and isLooping always returns false, so this player never
	 * reports looping.
	 */
	@Override
	public void setLooping(boolean looping) {
		
	}
	@Override
	public boolean isLooping() {
		return false;
	}
	/**
	 * Stores the holder and applies the current keep-screen-on state to it at once. Passing null
	 * leaves the previous holder's flag as it was, because updateSurfaceScreenOn skips a null
	 * holder.
	 */
	@Override
	public void setDisplay(SurfaceHolder sh) {
		mSurfaceHolder = sh;
		updateSurfaceScreenOn();
		
	}
	/**
	 * Both prepare methods do nothing, and the handler only logs MEDIA_PREPARED.
	 */
	@Override
	public void prepare()
	{
	}
	@Override
	public void prepareAsync() 
	{ 
	}
	/**
	 * First drops the wake lock and keep-screen-on, then clears the listener fields below so that
	 * events dispatched later skip them, and only then releases the native player.
	 */
	@Override
	public void release()
	{
		stayAwake(false);
		updateSurfaceScreenOn();
		mOnVideoStartListener = null;
		mOnCompletionListener = null;
		mOnErrorListener = null;
		mOnPreparedListener = null;
		mOnVideoPauseListener = null;
		mOnVideoResumeListener = null;
		mOnVideoSizeChangedListener = null;
		mOnUpdateSubtitlelistener = null;
		ntRelease();
	}
	/**
	 * Resets the native player, then removes every pending message, since a null token matches all
	 * of them, so events queued before this point are never delivered.
	 */
	@Override
	public void reset()
	{
		stayAwake(false);
		ntReset();
		mEventHandler.removeCallbacksAndMessages(null);
	}
	/**
	 * Takes the wake lock before the native start call, so the device stays awake from the moment
	 * playback begins.
	 */
	@Override
	public void replay() {
		stayAwake(true);
		ntStart();
	}
	/**
	 * Takes the wake lock, then calls ntPause; corePlayStart follows the same two steps.
	 */
	@Override
	public void start() {
		stayAwake(true);
		ntPause();
	}
	/**
	 * The wake lock is dropped first, and nonblock is passed on as ntStop's bForce argument.
	 */
	@Override
	public void stop(boolean nonblock) {
		stayAwake(false);
		ntStop(nonblock);
		
	}
	@Override
	public void pause() {
		stayAwake(false);
		ntPause();
	}
	/**
	 * Only the Uri's string form and the offset reach native code. context is ignored, and a null
	 * uri throws NullPointerException.
	 */
	@Override
	public void setDataSource(Context context, Uri uri, long offset) { 
		ntSetDataSource(uri.toString(), offset);
		
	}
	@Override
	public void setDataSource(Context context, String path, long offset) { 
		ntSetDataSource(path, offset);
	}
	/**
	 * The listener is discarded, so mOnPreparedListener stays null.
	 */
	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		 
		mOnVideoSizeChangedListener = listener;
	}
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		
		mOnCompletionListener = listener;
		
	}

	@Override
	public void setOnStartListener(OnVideoStartListener listener) {
		 
		mOnVideoStartListener = listener;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		 
		mOnErrorListener = listener;
	}

	@Override
	public void setOnStopListener(OnVideoStopListener listener) {
		 
		mOnVideoStopListener = listener;
	}

	@Override
	public void setOMXCodec(boolean b) {
		 
		UseOMXCodec = b;
	}

	@Override
	public void setGPU(String gpu) {
		mConfig.GPUModule = gpu;
	}

	/**
	 * Only the thumbnail path reaches native code; activity, width, height and cw are ignored.
	 */
	@Override
	public boolean getCurrentFrame(String sThumbPath, Activity activity,int width, int height, int cw) {
		boolean bRet = ntGetCurrentFrame(sThumbPath);
		return bRet;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		 
		
	}

	@Override
	public boolean sysCaptureInit() {
		 
		return ntSysCaptureInit();
	}

	@Override
	public boolean sysCapture(String szCapPath, int w, int h) {
		 
		return ntSysCapture(szCapPath, w, h);
	}

	@Override
	public void setOnResumeListener(OnVideoResumeListener listener) {
		
		mOnVideoResumeListener = listener;
	}

	@Override
	public void setOnPauseListener(OnVideoPauseListener listener) {
		mOnVideoPauseListener = listener;

	}

	@Override
	public int getAudioStreamCount() {
		return ntGetAudioStreamCount();
	}

	/**
	 * The argument is ignored; the method returns the current native audio stream index.
	 */
	@Override
	public int getAudioStream(int language) { 
		return ntGetAudioStream();
	}

	@Override
	public void setAudioStream(int language) {
		
		ntSetAudioStream(language);
		
	}

	@Override
	public String getAudioStreamName(int streamnum) {
		return ntGetAudioStreamName(streamnum);
	}

	@Override
	public void setSubtitelLanguage(String language) {
		mConfig.langSub = language;
		
	}

	@Override
	public void setAudioLanguage(String language) {
		mConfig.langAudio = language;
		
	}

	/**
	 * The integer is handed unchanged to ntConfig.
	 */
	@Override
	public void setCongfig(int statues) {
		ntConfig(statues);
		
	}

	/**
	 * The value comes from ntGetCacheLevel, not from ntGetPercentage or ntGetCachePercentage.
	 */
	@Override
	public int getPercentage() {
		return ntGetCacheLevel();
	}

	@Override
	public int getSubtitleCount() {
		return ntGetSubtitleCount();
	}

	/**
	 * The index argument is ignored; the method returns the currently selected native subtitle.
	 */
	@Override
	public int getSubtitle(int i) { 
		return ntGetSubtitle();
	}

	@Override
	public void setSubtitle(int i) {
		ntSetSubtitle(i);
		
	}

	@Override
	public String getSubtitleName(int i) { 
		return ntGetSubtitleName(i);
	}

	@Override
	public String getSubtitleLanguage(int index) {
		return  ntGetSubtitleLanguage(index);
	}

	@Override
	public float getSubTitleDelay() { 
		return ntGetSubTitleDelay();
	}

	@Override
	public void setSubTitleDelay(float time) {
		ntSetSubTitleDelay(time);		
	}

	@Override
	public boolean getSubtitleVisible() { 
		return ntGetSubtitleVisible();
	}

	@Override
	public void setSubtitleVisible(boolean visible) {
		ntSetSubtitleVisible(visible);		
	}

	/**
	 * Returns the public SubView field as it stands; nothing in this class assigns it.
	 */
	@Override
	public Bitmap getSubView() { 
		return SubView;
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		 
		
	}

	@Override
	public void setOnUpdateSubtitleListener(OnUpdateSubtitlelistener listener) {
		 
		mOnUpdateSubtitlelistener = listener;
	}

	@Override
	public void setScreenShotListener(OnScreenShotListener listener) {
		 
		mScreenShotListener = listener;
	}

	/**
	 * Records the directory in mConfig and returns the same string; no native call is made.
	 */
	@Override
	public String setSubPath(String path) {
		mConfig.subDir = path;
		return path;
	}

	@Override
	public boolean setSubFilePath(String path) { 
		return ntSetSubtitleFile(path);
	}

	@Override
	public void corePlayStart() {
		stayAwake(true);
		ntPause();
		 
		
	}

	/**
	 * These four text setters ignore their argument. setSubtitleSize, setSubtitleColor and
	 * setSubtitleStyle further down are the ones that reach native code.
	 */
	@Override
	public void setSubtitleTextSize(int sub_text_size) { 
		
	}

	@Override
	public void setSubtitleTextColor(int sub_color) { 
		
	}

	@Override
	public void setSubtitleTextStyle(int SubtitleTextStyle) { 
		
	}

	@Override
	public void setSubtitleTextTypeface(int value) { 
		
	}

	@Override
	public void setOnSeekComleteListener(OnSeekCompleteListener listener) { 
		
	}

	/**
	 * mConfig.charSet is updated before ntConfig(2) runs. setFtpChar uses the same code 2 after
	 * changing GUIcharSet.
	 */
	@Override
	public void setChar(String st) {
		mConfig.charSet = st;
		ntConfig(2);
		
	}

	@Override
	public void setOmxListener(OnOmxlistener l) {
		mOmxlistener = l;
		
	}

	/**
	 * The size travels through a separate static native call, so it is set before the end
	 * thumbnail path is passed.
	 */
	@Override
	public void setPlayThumbnailEnd(String path, int w, int h) {
		ntSetThumbSize(w, h);
		ntSetPlayEndThumb(path);
		
	}

	/**
	 * Static, so a file's duration can be read without creating a player or running nativeSetup;
	 * the static block still loads the library first.
	 */
	public static int getFileDuration(String szSrc) {
		 
		return ntGetFileDuration(szSrc);
	}

	
	public boolean initConvert(String s)
	{
		 
		return ntInitConvert(s);
	}

	/**
	 * Forwards the caller's width and height to ntSetRealVideoSize.
	 */
	public void extPlayerTellVideoSize(int nWidth, int nHeight) {
		ntSetRealVideoSize(nWidth, nHeight);
	}

	public void extPlayerSyncTime(int time) {
		 
		ntExtPlayerSyncTime(time);
	}

	public boolean extPlayerPrepareSeek(int time) {
		 
		return ntExtPlayerPrepareSeek(time);
	}

	/**
	 * Clears only the start and size-change listeners and does not call stayAwake before releasing
	 * the native player.
	 */
	public void releaseConvert()
	{
		mOnVideoStartListener = null;
		mOnVideoSizeChangedListener = null;
		ntRelease();
		
	}

	@Override
	public int getSpeed() {
		 
		return ntGetReadSpeed();
	}

	@Override
	public void setFtpChar(String charset) {
		mConfig.GUIcharSet = charset;
		ntConfig(2);		
	}

	
	/**
	 * Despite its name, it always passes enable = false with level 0 to ntSetLogEnable.
	 */
	public void setlogEnable() {
		ntSetLogEnable(false,0);
	}

	@Override
	public String getExtSubtitelPath(int i) {
		 
		return ntGetSubtitlePath(i);
	}

	@Override
	public int getChapterCount() { 
		return ntGetChapterCount();
	}

	@Override
	public int getCurrentChapter() {
		 
		return ntGetChapter();
	}

	@Override
	public void seekChapter(int chapter) {
		 
		ntSeekChapter(chapter);
	}

	@Override
	public void setVideoMode(int mode) {
		 
		ntSetVideoMode(mode);
	}

	@Override
	public void setPlayMode(int mode, int item) {
		 
		ntSetBdPlayMode(mode, item);
	}

	@Override
	public void setAction(int action, float x, float y) {
		 
		ntOnAction(action, x, y);
	}

	@Override
	public boolean isMenu() {
		 
		return ntIsInMenu();
	}

	@Override
	public void setPlaySpeed(float speed) {
		 
		ntSetPlaySpeed(speed);

	}

	@Override
	public float getPlaySpeed() {
		return ntGetPlaySpeed();
	}

	/**
	 * Runs nativeSetup again on an existing player; the constructor has already run it once.
	 */
	@Override
	public void setSetup() {
		 
		nativeSetup();
	}

	@Override
	public void setDisplayMode(int mode) {
		 
		ntSetDisplayMode(mode);
	}

	@Override
	public void setRestoreStream(int audioindex ,int subindex, String subfile) {
		 
		ntSetRestoreStream(audioindex, subindex, subfile);
	}

	@Override
	public int getAudioId(int i) {
		 
		return ntGetAudioStreamPhyId(i);
	}

	@Override
	public int getBitrate() {
		 
		return ntGetSourceBitrate();
	}

	@Override
	public void setSubtitleSize(int size) {
		 
		ntSetSubtitleSize(size);
	}

	@Override
	public void setSubtitleColor(int color) {
		 
		ntSetSubtitleColor(color);	
	}

	@Override
	public void setSubtitleStyle(int style) {
		 
		ntSetSubtitleStyle(style);
	}

	/**
	 * The first argument is passed as ntSetSubtitlePos's mode, and offset as its position.
	 */
	@Override
	public void setSubtitleBottom(int i, float offset) {
		 
		ntSetSubtitlePos(i,offset);
		
	} 
	
	/**
	 * Static helper that first sets the global thumbnail size, then extracts a frame at nPosMs
	 * into szThumbPath and returns the native result code. Because the size has its own call, the
	 * two calls must run in this order for the extraction to see the requested size.
	 */
	public static int extractThumb(String szSrc, String szThumbPath, int width, int height, int nPosMs) {
		ntSetThumbSize(width, height);
		return ntExtractThumb(szSrc, szThumbPath, nPosMs);
	}

}
