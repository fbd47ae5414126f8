/*
 * Binds a GLSurfaceView to an AbsMediaPlayer: the URI comes from setVideoPath and the surface from
 * surfaceCreated, and whichever arrives second lets openVideo build, configure and prepare a new
 * player. Settings such as streams, languages, delay and decoder flags are stored in fields so
 * every openVideo reapplies them, and most setters also push them to the live player. Private
 * listener objects watch the player, update mCurrentState and the video size, then forward each
 * event to the listener the caller registered. NativeRenderer drives the native render calls on
 * the GL thread, and releaseRender asks it to tear down on the next frame.
 */
package org.selvevel.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.selvevel.player.controller.ICorePlayerControl;
import org.selvevel.player.controller.ICorePlayerSetting;

public class VideoGLView extends GLSurfaceView implements ICorePlayerControl,ICorePlayerSetting{
	
	public static final String TAG = "VideoGLView";

	public static final String PLAYMODE_AUTO = "AUTO";
	public static final String PLAYMODE_3D = "3D";
	public static final String PLAYMODE_2D = "2D";

	public static final int STATE_ERROR = -1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_PLAYBACK_COMPLETED = 4;
	public static final int STATE_PREPARED = 5;
	

	/**
	 * Values for changeVideoSize and mCurrentSize; each choice also maps to a player video-mode
	 * number there.
	 */
	public static final int SURFACE_SULL_SCREEN = 0;
	public static final int SURFACE_ORIGINAL = 1;
	public static final int SURFACE_16_9 = 2;
	public static final int SURFACE_4_3 = 3;

	// Display mode
	public static final int DISPLAY_MODE＿AUTO = 0;
	public static final int DISPLAY_MODE_3D = 1;
	public static final int DISPLAY_MODE_2D = 2;

	/**
	 * Decoder choices; switchDecoderMode maps them to the (useDefault, OMXCodec) pairs
	 * SOFT=(false,false), HARDWARE=(true,true), PLUS=(false,true).
	 */
	public static final int SOFTSOLUTION = 0;
	public static final int HARDWARESOLUTION=1;
	public static final int HARDWARESOLUTION_PLUS = 2;


	private Context mContext;
	private Uri mUri;
	long mSeekWhenPrepared;  // position to seek to once the player is prepared
	/**
	 * Cache of the last duration read by getDuration, kept so getTotoalSeekDuration still answers
	 * after the player is gone; setVideoURI resets it to 0.
	 */
	private long mTotalSeekPrepard=0;
	int mCurrentSize = SURFACE_SULL_SCREEN;
	/**
	 * Only recorded and logged; openVideo reads useDefault and OMXCodec instead.
	 */
	private int currentDecode= HARDWARESOLUTION_PLUS;
	private SurfaceHolder mSurfaceHolder=null;
	/**
	 * Subtitle delay kept while there is no player, returned by getSubTitleDelay then and
	 * reapplied in onStart.
	 */
	float mSutitleSys = 0;
	/**
	 * When true, openVideo returns early and onDrawFrame skips ntRenderUpdate; stopPlayback sets
	 * it and setVideoPath clears it.
	 */
	boolean isQuit = false;

	private String ftpChar="utf-8";
	private String subtitle_char;
	/**
	 * Holds one STATE_ value; PREPARING, ERROR and IDLE make most player queries return defaults
	 * instead of calling mPlayer.
	 */
	int mCurrentState = STATE_IDLE;
	// play mode passed to the player
	private int mode = DISPLAY_MODE_3D;
	private int displayMode=DISPLAY_MODE＿AUTO;
	// setting audio stream(-1 means default)
	private int audioIndex = -1;

	// setting subtitle stream(-1 means default)
	private int subtitleIndex = -1;

	// setting audioLanguage;
	private String audioLang = " ";
	// setting subLang;
	private String subLang = " ";

	// title number used by play mode 2
	private String title;
	boolean subVisible = false;

	// Other settings
	public String subFolder;
	/**
	 * Built by setSubFilePath and handed to setRestoreStream on each open.
	 */
	private String subPath;

	private OnSurfaceListener mOnSurfaceListener;
	int mVideoWidth;
	int mVideoHeight;
	/**
	 * Null until openVideo succeeds in creating it; release and stopPlayback set it back to null.
	 */
	AbsMediaPlayer mPlayer;
	/**
	 * Set on the UI thread by releaseRender and consumed on the GL thread by onDrawFrame, which
	 * calls ntUnInitRender once and clears it.
	 */
	boolean mRenderExited;
	AbsMediaPlayer.OnOmxlistener mOmxlistener;
	AbsMediaPlayer.OnUpdateSubtitlelistener mVideoUpdateSubtitlelistener;
	AbsMediaPlayer.OnInfoListener mVideoInfoListener;
	AbsMediaPlayer.OnScreenShotListener mOnScreenShotListener;

	// DecodingMode
	boolean OMXCodec = true;
	/**
	 * useDefault picks which player getMediaPlayer builds and OMXCodec goes to setOMXCodec;
	 * switchDecoderMode, onOmx and onError all change them, and the change only takes effect at
	 * the next openVideo.
	 */
	boolean useDefault = false;
	
	// callback
	AbsMediaPlayer.OnVideoStartListener mVideoStartListener =null;
	AbsMediaPlayer.OnVideoSizeChangedListener  mVideoSizeChangedListener =null;
	AbsMediaPlayer.OnCompletionListener mCompletionListener =null;
	AbsMediaPlayer.OnVideoStopListener mVideoStopListener =null;
	AbsMediaPlayer.OnVideoPauseListener mVideoPauseListener =null;
	AbsMediaPlayer.OnVideoResumeListener mVideoResumeListener =null;
	AbsMediaPlayer.OnBufferingUpdateListener mVideoBufferingUpdateListener=null;
	AbsMediaPlayer.OnPreparedListener mPreparedListener=null;
	AbsMediaPlayer.OnErrorListener mErrorListener=null;
	
	
	/**
	 * Told onPlay(false) after start and onPlay(true) after pause.
	 */
	private OnPlayListener mPlayListener;
	
	public VideoGLView(Context context) {
		super(context);
		initView(context);
	}

	public VideoGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the video size only for an UNSPECIFIED spec; for AT_MOST and
		// EXACTLY the spec size wins, so the video size matters only under UNSPECIFIED.
		int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
		PlayerLog.i("VideoGLView---width"+width+"height"+height);
		setMeasuredDimension(width, height);
	}
	

	public void initView(Context context) {
		this.mContext = context;
		
	   // GLES 2 with an RGBA 8888 config, 16-bit depth and no stencil; GLSurfaceView requires both
	   // calls before setRenderer, which starts the GL thread.
	   setEGLContextClientVersion(2);
	   setEGLConfigChooser(8, 8, 8, 8, 16, 0);
	   setRenderer(new NativeRenderer(this));
	   
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		setFocusable(true);
		setFocusableInTouchMode(true);
		mCurrentState = STATE_IDLE;
		requestFocus();
		
		// Makes the volume keys adjust the music stream while this activity is in front, matching
		// the stream type set in openVideo.
		if (context instanceof Activity) {
			((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
	}
	

	/**
	 * If the surface is not ready yet openVideo returns early, and surfaceCreated opens later at
	 * mSeekWhenPrepared, which is set here first.
	 */
	private void setVideoURI(Uri uri,Long position) {
		mUri = uri;
		mSeekWhenPrepared = position;
		mTotalSeekPrepard = 0;
		mSutitleSys = 0;
		openVideo(position);
		requestLayout();
		invalidate();
	}
	
	/**
	 * Clearing isQuit lets a view stopped with quit=true play again.
	 */
	public void setVideoPath(String path,long position) {
		isQuit = false;
		PlayerLog.i("VideoGLView---currentDecode"+currentDecode);
		setVideoURI(Uri.parse(path),position);
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void stopPlayback(boolean quit) {
		stopPlayback(quit, false);
	}
	
	/**
	 * Unlike release, this calls stop(useThread) before release; isQuit is set even when there is
	 * no player.
	 */
	public void stopPlayback(boolean quit, boolean useThread) {
		PlayerLog.i("VideoGLView---release start"+System.currentTimeMillis());
		isQuit = quit;
		if (mPlayer != null ) {
			mPlayer.stop(useThread);
			mPlayer.release();
			mPlayer = null;
			mCurrentState = STATE_IDLE;
		}
		PlayerLog.i("VideoGLView---release end"+System.currentTimeMillis());
	}
	public void releaseRender()
	{
		// refresh the cached duration and position before the renderer is torn down
		getDuration();
		getCurrentPosition();
		// The flag is read on the GL thread, so the native teardown happens inside onDrawFrame and
		// not here.
		mRenderExited =true;
		PlayerLog.i("VideoGLView---releaseRender"+System.currentTimeMillis());
	}
	
	private void openVideo(long currentPosition) {
		PlayerLog.i("VideoGLView---"+mUri +"mUrimSurfaceHolder"+mSurfaceHolder +"start"+currentPosition);
		PlayerLog.i("VideoGLView---openVideoPlay");
		// Both callers reach here: the first of setVideoPath and surfaceCreated returns early, and
		// the second one opens.
		if (mUri == null || mSurfaceHolder== null || isQuit) {
			// not ready for playback just yet, will try again later
			return;
		}
		// Broadcast asking the music service to pause so its audio does not mix with the video.
		Intent command = new Intent("com.android.music.musicservicecommand");
		command.putExtra("command", "pause");
		mContext.sendBroadcast(command);
		
		// Any previous player is reset and released before a new one is built, so only one player
		// exists at a time.
		release();
		try {
			mPlayer = AbsMediaPlayer.getMediaPlayer(useDefault);
			mPlayer.setOnPreparedListener(mOnPreparedListener);
			
			mPlayer.setOnErrorListener(mOnErrorListener);
			mPlayer.setOnInfoListener(mOnInfoListener);
			mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);

			mPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mPlayer.setOnCompletionListener(mOnCompletionListener);
			mPlayer.setOmxListener(omxlistener);
			mPlayer.setOnStartListener(mOnVideoStartListener);
			mPlayer.setOnStopListener(mOnVideoStopListener);
			mPlayer.setOnResumeListener(mResumeListener);
			mPlayer.setOnPauseListener(mPauseListener);
			mPlayer.setOnUpdateSubtitleListener(mOnUpdateSubtitlelistener);
			mPlayer.setScreenShotListener(mScreenShotListener);

			mPlayer.setOMXCodec(OMXCodec);
			mPlayer.setFtpChar(ftpChar);
			mPlayer.setChar(subtitle_char);
			mPlayer.setSubtitelLanguage(subLang);
			mPlayer.setAudioLanguage(audioLang);

			PlayerLog.i("VideoGLView---audioIndex "+audioIndex+" audioIndex "+subtitleIndex+" subpath "+subPath);
			// Restores the audio and subtitle streams chosen earlier (-1 means default) and the
			// subtitle path, so reopening after the surface is recreated keeps the user's choices.
			mPlayer.setRestoreStream(audioIndex, subtitleIndex, subPath);
			boolean ntIsDisplay3DSupported = CorePlayer.ntIsDisplay3DSupported();
			// AUTO and 3D both pass 5 when ntIsDisplay3DSupported is true and 0 otherwise; 2D
			// always passes 0.
			if (displayMode==DISPLAY_MODE＿AUTO) {
				mPlayer.setDisplayMode(ntIsDisplay3DSupported?5:0);
			}else if (displayMode==DISPLAY_MODE_2D) {
				mPlayer.setDisplayMode(0);
			}else{
				mPlayer.setDisplayMode(ntIsDisplay3DSupported?5:0);
			}
			mPlayer.setDataSource(mContext, mUri,currentPosition);

			// Mode 2 with title "3" calls setPlayMode(2, 3); a non-numeric title falls back to (1,
			// 0); an empty title makes no call; mode 0 gives (0, 0); any other mode gives (1, 0).
			switch (mode) {
			case 2:
				try {
					if (!TextUtils.isEmpty(title)) {
						PlayerLog.i("VideoGLView---title"+title);
						mPlayer.setPlayMode(2, Integer.parseInt(title));
					}
				} catch (NumberFormatException e) {
					mPlayer.setPlayMode(1, 0);
				}
				break;
			case 0:
				mPlayer.setPlayMode(0, 0);
				break;
			case 1:
				mPlayer.setPlayMode(1, 0);
				break;
			default:
				mPlayer.setPlayMode(1, 0);
			}
			

			mPlayer.setDisplay(mSurfaceHolder);
			mPlayer.setScreenOnWhilePlaying(true);
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.prepareAsync();
			mCurrentState = STATE_PREPARING;
			// replay runs straight after prepareAsync, and only when useDefault is false.
			if (!useDefault) {
				replay();
			}
			PlayerLog.i("VideoGLView---mCurrentState"+mCurrentState);
			PlayerLog.i("VideoGLView---useDefault "+useDefault+" omxCodec "+OMXCodec);
		} catch (IOException ex) {
			Log.w(TAG, "Unable to open content: " + mUri, ex);
			mCurrentState = STATE_ERROR;
			if (mErrorListener!=null) {
				mErrorListener.onError(mPlayer, 1, 0,0);
			}
			return;
		} catch (IllegalArgumentException ex) {
			Log.w(TAG, "Unable to open content: " + mUri, ex);
			mCurrentState = STATE_ERROR;
			if (mErrorListener!=null) {
				mErrorListener.onError(mPlayer, 1, 0,0);
			}
			return;
		}catch ( IllegalStateException exception) {
			Log.w(TAG, "Unable to open content: " + mUri, exception);
			mCurrentState = STATE_ERROR;
			if (mErrorListener!=null) {
				mErrorListener.onError(mPlayer, 1, 0,0);
			}
			return;
		}
	}
	
    @Override
    public void surfaceCreated (SurfaceHolder holder){
    	super.surfaceCreated(holder);
    	mSurfaceHolder=holder;
    	long position=mSeekWhenPrepared;
    	PlayerLog.i("VideoGLView---surfaceCreated");
    	if(mOnSurfaceListener!=null){
    		mOnSurfaceListener.onSufaceCreate();
    	}
    	openVideo(position);
    }
    @Override
    public void surfaceDestroyed (SurfaceHolder holder){
		super.surfaceDestroyed(holder);
		// The holder is cleared first so that no openVideo can build a player on the dead surface.
		mSurfaceHolder=null;
		PlayerLog.i("VideoGLView---surfaceDestroyed");
		release();
		if(mOnSurfaceListener!=null){
    		mOnSurfaceListener.onSurfaceDestory();
    	}
    };
    public boolean isValid() {
        return mSurfaceHolder != null && mSurfaceHolder.getSurface().isValid();
    }

	/**
	 * reset then release, leaving mPlayer null and the state IDLE; calling it with no player does
	 * nothing.
	 */
	private void release() {
		if (mPlayer != null) {
			PlayerLog.i("VideoGLView---release");
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
			mCurrentState = STATE_IDLE;
			PlayerLog.i("VideoGLView---release end");
		}
	}

	public void replay() {
		if (mPlayer != null) {
			mPlayer.replay();
		}

	}

	/**
	 * Acts only from PREPARED, PLAYING, PAUSED or COMPLETED, and only if the player is not already
	 * playing, so repeated calls do not notify twice.
	 */
	public void start() {

		if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) {
			if (mPlayer != null && !isPlaying()) {
				mPlayer.start();
				mCurrentState = STATE_PLAYING;
				if (mPlayListener !=null) {
					mPlayListener.onPlay(false);
				}
			}
		}
		PlayerLog.i("VideoGLView---mCurrentState_start"+mCurrentState);

	}
	
	/**
	 * Mirror of start: acts only in a ready state while the player is playing, then sets PAUSED
	 * and notifies onPlay(true).
	 */
	public void pause() {
		if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) {
			if (mPlayer != null && isPlaying()) {
				mPlayer.pause();
				mCurrentState = STATE_PAUSED;
				if (mPlayListener !=null) {
					mPlayListener.onPlay(true);
				}
			}
		}
		PlayerLog.i("VideoGLView---mCurrentState_pause"+mCurrentState);
	}
	public void resume() {
	}
	

	/**
	 * Returns 0 with no player or while PREPARING, ERROR or IDLE; otherwise it also caches the
	 * value for getTotoalSeekDuration.
	 */
	public long getDuration() {
		long duration =0;
		if (mPlayer!=null&&mCurrentState!= STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) {
			 duration = mPlayer.getDuration();
			 mTotalSeekPrepard = duration;
		}
		return duration;
	}
	
	/**
	 * Returns 0 when not ready; a real read is also saved in mSeekWhenPrepared, the position
	 * surfaceCreated and onPrepared reopen at.
	 */
	public long getCurrentPosition() {
		long currentPosition =0;
		if (mPlayer!=null&&mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) {
			currentPosition = mPlayer.getCurrentPosition();
			mSeekWhenPrepared= currentPosition;
		}
		return currentPosition;
	}

	public void setPlaySpeed(float speed) {
		if (mPlayer!=null) {
			mPlayer.setPlaySpeed(speed);
		}
	}
	
	public float getPlaySpeed() {
		float speed = 0; 
		if (mPlayer!=null) {
			speed =mPlayer.getPlaySpeed();
		}
		return speed;
	}
	
	/**
	 * Returns the cached position, which stays valid after the player is released.
	 */
	public long getCurrentSeekPosition() {


		return mSeekWhenPrepared;

	}

	public long getTotoalSeekDuration() {


		return mTotalSeekPrepard;

	}

	public boolean isPlaying() {
		boolean playing = false;
		if (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) {
			playing  = mPlayer.isPlaying();
		}
		return playing;
	}

	public void seekTo(long paramInt) {
		if (mPlayer!=null&&mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) {
			mPlayer.seekTo(paramInt);
		}
	}

	/**
	 * Returns 0 unless a player exists and the state is ready.
	 */
	public int getPercentage() {
		int percentage=0; 
		if (mPlayer!=null&&mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) {
			percentage = mPlayer.getPercentage();;
		}
		
		return percentage;
	}

	
	/**
	 * Resizes the layout params from the screen size; callers pass only nonzero video sizes, and
	 * getLayoutParams must be non-null. With a 1920x1200 screen (ratio 1.6) and SURFACE_16_9, 1.6
	 * < 1.778 gives height = 1920/1.778 = 1080 and width 1920; with ORIGINAL, a 1280x720 video on
	 * a 1080x1920 screen (0.5625 < 1.778) gives height = 1080/1.778 = 607.
	 */
	public void changeVideoSize(int mode) {
		ViewGroup.LayoutParams params = getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
		int width = dm.widthPixels; 
		int height = dm.heightPixels; 
		double video = (double) mVideoWidth / mVideoHeight;
		double screen = (double) width / height;
		if (mode == SURFACE_ORIGINAL) {
			if (screen < video)
				height = (int) (width / video);
			else
				width = (int) (height * video);
			if(mPlayer != null)
				mPlayer.setVideoMode(5);
		} else if (mode == SURFACE_SULL_SCREEN) {
			if (screen < screen)
				height = (int) (width / screen);
			else
				width = (int) (height * screen);
			if(mPlayer != null)
				mPlayer.setVideoMode(0);
		} else if (mode == SURFACE_16_9) {
			if (screen < (16.0/9))
				height = (int) (width / (16.0/9));
			else
				width = (int) (height * (16.0/9));
			if(mPlayer != null)
				mPlayer.setVideoMode(4);
		} else if (mode == SURFACE_4_3) {
			if (screen < 4.0/3.0)
				height = (int) (width / (4.0/3.0));
			else
				width = (int) (height * (4.0/3.0));
			
			if(mPlayer != null)
				mPlayer.setVideoMode(2);
		}
		params.width = width;
		params.height = height;
		setLayoutParams(params);
		invalidate();
	}
	
	
	// decodingMode
	
	public int getDecoderMode() {
		// Inverse of switchDecoderMode: useDefault true reports HARDWARE whatever OMXCodec is;
		// (false, true) gives PLUS and (false, false) gives SOFT.
		return useDefault ? HARDWARESOLUTION : !useDefault && OMXCodec ? HARDWARESOLUTION_PLUS : SOFTSOLUTION;
	}
	/**
	 * Only sets flags, so the new decoder is used at the next openVideo; an unknown value still
	 * updates currentDecode but leaves the flags alone.
	 */
	public void switchDecoderMode(int decodeMode) {
		// decodeMode selects software or hardware decoding
		currentDecode = decodeMode;
		switch (decodeMode) {
		case SOFTSOLUTION:
			useDefault = false;
			OMXCodec = false;
			break;

		case HARDWARESOLUTION:
			useDefault = true;
			OMXCodec = true;
			break;
		case HARDWARESOLUTION_PLUS:
			useDefault = false;
			OMXCodec = true;
			break;
		}
	}

	@Override
	public int getScreenSize() {
		return mCurrentSize;
	}

	@Override
	public int getAudioStreamCount() {
		return mPlayer != null ? mPlayer.getAudioStreamCount() : 0;
	}



	@Override
	public int getCurrentAudioStream(int index) {
		// With no player the passed index is echoed back.
		return mPlayer != null ? mPlayer.getAudioStream(index) : index;
	}



	@Override
	public void setAudiaStream(int index) {
		// Stored so the next openVideo restores this stream through setRestoreStream.
		this.audioIndex = index;
		if (mPlayer != null) {
			mPlayer.setAudioStream(index);
		}
	}



	@Override
	public String getAudioSreamName(int index) {
		return mPlayer != null ? mPlayer.getAudioStreamName(index) : null;
	}



	@Override
	public int getSubtitleCount(boolean type) {
		// The type argument is ignored; the count always comes from the player.
		return mPlayer != null ? mPlayer.getSubtitleCount() : 0;
	}

	@Override
	public int getCurrentSubtitle(int index) {
		return mPlayer != null ? mPlayer.getSubtitle(index) : index;
	}

	@Override
	public void setSubtitle(int index) {
		this.subtitleIndex = index;
		if (this.mPlayer != null) {
			this.mPlayer.setSubtitle(index);
		}
	}

	@Override
	public String getSubtitleName(int index) {
		return mPlayer != null ? mPlayer.getSubtitleName(index) : null;
	}

	public String getSubtitlelanguage(int index) {
		return mPlayer != null ? mPlayer.getSubtitleLanguage(index) : null;
	}

	@Override
	public float getSubTitleDelay() {
		// Falls back to the stored delay when there is no player.
		return mPlayer != null ? mPlayer.getSubTitleDelay() : mSutitleSys;
	}

	@Override
	public void setSubTitleDelay(float paramFloat) {
		mSutitleSys = paramFloat;
		if (mPlayer != null) {
			mPlayer.setSubTitleDelay(paramFloat);
		}
	}

	@Override
	public boolean getSubtitleVisible() {
		// Reports false with no player even if subVisible is true; subVisible is reapplied in
		// onStart.
		return mPlayer != null ? mPlayer.getSubtitleVisible() : false;
	}

	@Override
	public void setSubtitleVisible(boolean visible) {
		PlayerLog.e("VideoGLViewsetSubtitleVisible"+visible);
		subVisible = visible;
		if (mPlayer != null) {
			mPlayer.setSubtitleVisible(visible);
			PlayerLog.i("VideoGLViewvisible"+visible);
		}
	}

	/**
	 * Stores subFolder, not subPath, so this value is not restored by openVideo.
	 */
	public void setSubPath(String path) {
		subFolder = path;
		if (mPlayer != null) {
			mPlayer.setSubPath(path);
		}
	}
	
	public void setSubFilePath(String path,String host, int port, String username) {
		if (!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(username))  {
			path="vmf://"+host+":"+port+"/subtitle/"+path;
		}
		subPath = path;
		PlayerLog.i("VideoGLViewsubPath"+subPath);
		if (mPlayer != null) {
			mPlayer.setSubFilePath(path);
		}

	}


	@Override
	public void setSubLang(String lang) {
		// Only stored; it reaches the player at the next openVideo.
		subLang = lang;
	}


	@Override
	public void setAudioLang(String lang) {
		audioLang = lang;
	}


	@Override
	public void setPlayMode(String type) {
	}


	public String getExtSubPath(int index) {
		return mPlayer != null ? mPlayer.getExtSubtitelPath(index) : null;
	}


	public int addSubTitle(String subPath) {
		return 0;
	}

	public int getSubtitleColor() {
		return 0;
	}

	public int getSubtitleStyle() {
		return 0;
	}

	public int getSubtitleSize() {
		return 0;
	}

	public float getSubtitlePos() {
		return 0;
	}

	/**
	 * Stored for the next open and pushed to the live player as well.
	 */
	public void setSubChar(String subtitle_char) {
		this.subtitle_char = subtitle_char;
		if (mPlayer != null) {
			mPlayer.setChar(subtitle_char);
		}
	}


	public void setDefaultSubtitleProperty(int size,  int color, float paddingBottom,int style, float strokeWidth) {
	}

	public int getCurrentState() {
		return mCurrentState;
	}
	
	public int getSpeed() {
		return mPlayer == null ? -1 : mPlayer.getSpeed();
	}
	
	public void setPlayThumbnail(String startUrl, int width, int height) {
		// Unlike most calls, IDLE is allowed here; only PREPARING and ERROR block it.
		if (mPlayer != null && mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR) {
			mPlayer.setPlayThumbnailEnd(startUrl, width, height);
		}
	}
	
	public void setAction(int action, float left,float up) {
		if (mPlayer != null ) {
			mPlayer.setAction(action,left,up);
		}
	}
	
	public boolean isMenu() {
		return mPlayer != null ? mPlayer.isMenu() : false;
	}
	
	public int getVideoWidth() {
		return mVideoWidth;
	}


	public int getVideoHeigth() {
		return mVideoHeight;
	}


	public boolean isAirplay() {
		return false;
	}
	
	/**
	 * Chapter navigation
	 */
	public int getChapterCount() {
		PlayerLog.i("VideoGLView---getChapterCount");
		return mPlayer != null ? mPlayer.getChapterCount() : 0;
	}
	
	public int getCurrentChapter() {
		PlayerLog.i("VideoGLView---getCurrentChapter");
		return mPlayer != null ? mPlayer.getCurrentChapter() : 0;
	}
	
	public void seekChapter(int index) {
		if (mPlayer != null) {
			mPlayer.seekChapter(index);
		}
	}
	
	@Override
	public void setDisplayMode(int mode) {
		// Only stored; openVideo turns it into the player's display mode on the next open.
		displayMode = mode; 
	}
	
	@Override
	public int getDisplayMode() {
		return displayMode;
	}
	
	public void setSubtitleSize(int size) {
		if (mPlayer != null) {
			mPlayer.setSubtitleSize(size);
		}
	}
	
	public void setSubtitleColor(int color) {
		if (mPlayer != null) {
			mPlayer.setSubtitleColor(color);
		}
	}
	
	public void setSubtitleStyle(int type) {
		if (mPlayer != null) {
			mPlayer.setSubtitleStyle(type);
		}
	}
	
	public void setSubtitleBottom(int num, float height) {
		if (mPlayer != null) {
			mPlayer.setSubtitleBottom(num, height);
		}
	}

	/**
	 * listener
	 * 
	 */


	public void setOnPreparedListener(AbsMediaPlayer.OnPreparedListener l) {
		mPreparedListener = l;
	}
	
	public void setOnErrorListener(AbsMediaPlayer.OnErrorListener l) {
		mErrorListener = l;
	}
	
	public void setOnStartListener(AbsMediaPlayer.OnVideoStartListener l) {
		mVideoStartListener = l;
	}
	
	
	public void setOnCompletionListener(AbsMediaPlayer.OnCompletionListener l) {
		mCompletionListener = l;
	}
	
	public void setOnVideoSizeChangedListener(AbsMediaPlayer.OnVideoSizeChangedListener l) {
		mVideoSizeChangedListener = l;
	}
	
	public void setOnStopListener(AbsMediaPlayer.OnVideoStopListener l) {
		mVideoStopListener = l;
	}
	
	public void setOnResumeListener(AbsMediaPlayer.OnVideoResumeListener l) {
		mVideoResumeListener = l;
	}
	
	public void setOnPauseListener(AbsMediaPlayer.OnVideoPauseListener l) {
		mVideoPauseListener = l;
	}
	
	public void setOnUpdateSubtitleListener(AbsMediaPlayer.OnUpdateSubtitlelistener l) {
		mVideoUpdateSubtitlelistener = l;
	}
	
	public void setOnSurfaceListener(OnSurfaceListener l) {
		mOnSurfaceListener = l;
	}
	
	
	public void setOnOmxListener(AbsMediaPlayer.OnOmxlistener l) {
		mOmxlistener = l; 
	}
	
	
	public void setBufferingUpdateListener(AbsMediaPlayer.OnBufferingUpdateListener l) {
		mVideoBufferingUpdateListener = l;
	}
	
	
	public void setInfoListener(AbsMediaPlayer.OnInfoListener l) {
		mVideoInfoListener = l;
	}
	
	
	public void setOnScreenShotListener(AbsMediaPlayer.OnScreenShotListener l) {
		mOnScreenShotListener = l;
	}
	
	public void setPlayListener(OnPlayListener l) {
		mPlayListener = l; 
	}

	private AbsMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new AbsMediaPlayer.OnVideoSizeChangedListener() {

		@Override
		public void onVideoSizeChangedListener(AbsMediaPlayer player,
				int width, int height) {
			// Sizes are read from the player, while the caller still gets the width and height
			// arguments unchanged.
			mVideoHeight = player.getVideoHeight();
			mVideoWidth = player.getVideoWidth();
			
			PlayerLog.i("VideoGLView---onVideoSizeChangedListener"+"VideoHeight"+mVideoHeight+"VideoWidth"+mVideoWidth);
			if(mVideoWidth!=0&&mVideoHeight!=0)
				changeVideoSize(mCurrentSize);
			if(mVideoSizeChangedListener!=null)
			{
				mVideoSizeChangedListener.onVideoSizeChangedListener(player, width, height);
			}

		}
	};
	
	/**
	 * The caller is notified before the state becomes COMPLETED, so during its callback
	 * getCurrentState still shows the earlier state.
	 */
	private AbsMediaPlayer.OnCompletionListener mOnCompletionListener = new AbsMediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(AbsMediaPlayer player) {
			if(mCompletionListener!=null)
			{
				mCompletionListener.onCompletion(player);
			}
			mCurrentState=STATE_PLAYBACK_COMPLETED;

		}
	};

	/**
	 * A stop arriving while PREPARING goes to the caller's error listener with codecType -1; in
	 * any other state it goes to the stop listener.
	 */
	private AbsMediaPlayer.OnVideoStopListener mOnVideoStopListener = new AbsMediaPlayer.OnVideoStopListener() {

		@Override
		public void onStop(final AbsMediaPlayer player) {
			// a stop while still preparing is reported as an error
			if (mCurrentState== STATE_PREPARING){


				if(mErrorListener!=null)
				{
					mErrorListener.onError(player, 1,
							1, -1);
				}
			}
			else{

				if(mVideoStopListener!=null)
				{
					mVideoStopListener.onStop(player);
				}

			}
			
			
		}
	};
	

	/**
	 * Reapplies the subtitle visibility and delay saved while no player existed; it uses the
	 * mPlayer field, not the player argument.
	 */
	private AbsMediaPlayer.OnVideoStartListener mOnVideoStartListener = new AbsMediaPlayer.OnVideoStartListener() {

		@Override
		public void onStart(AbsMediaPlayer player, String url) {
			mCurrentState = STATE_PLAYING;
			PlayerLog.i("VideoGLView---onStart");
			mVideoHeight = player.getVideoHeight();
			mVideoWidth = player.getVideoWidth();
			PlayerLog.i("VideoGLView---VideoHeight"+mVideoHeight+"VideoWidth"+mVideoWidth);
			PlayerLog.i("VideoGLViewonStart visible"+subVisible);
			mPlayer.setSubtitleVisible(subVisible);
			mPlayer.setSubTitleDelay(mSutitleSys);
			if(mVideoHeight!=0&&mVideoWidth!=0)
			changeVideoSize(mCurrentSize);
			if(mVideoStartListener!=null)
			{
				mVideoStartListener.onStart(player, url);
			}

		}
	};
	
	private AbsMediaPlayer.OnPreparedListener mOnPreparedListener = new AbsMediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(AbsMediaPlayer player) {
			PlayerLog.i(TAG, "OnPreparedListener");
			// The state becomes PREPARED first because seekTo and start both refuse to act while
			// PREPARING; the saved position is applied only if nonzero, then playback starts
			// before the caller is told.
			mCurrentState = STATE_PREPARED;
			mVideoHeight = player.getVideoHeight();
			mVideoWidth = player.getVideoWidth();
			long seekToPosition = mSeekWhenPrepared;
			if (seekToPosition != 0) {
				seekTo(seekToPosition);
			}
			if(mVideoHeight!=0&&mVideoWidth!=0)
			changeVideoSize(mCurrentSize);
			start();

			if(mPreparedListener!=null)
			{
				mPreparedListener.onPrepared(player);
			}

		}
	};
	
	private AbsMediaPlayer.OnVideoResumeListener mResumeListener = new AbsMediaPlayer.OnVideoResumeListener() {

		@Override
		public void onResume(AbsMediaPlayer player) {
			// The state goes back to PLAYING only when isPlaying is true, which also needs a ready
			// state.
			if (isPlaying()) {
				mCurrentState = STATE_PLAYING;
			}
			if(mVideoResumeListener!=null)
			{
				mVideoResumeListener.onResume(player);
			}

		}
	};
	
	/**
	 * Always returns false, whether or not a caller listener exists.
	 */
	private AbsMediaPlayer.OnScreenShotListener mScreenShotListener = new AbsMediaPlayer.OnScreenShotListener() {

		@Override
		public boolean onScreenShot(int i) {
			if(mOnScreenShotListener!=null)
			{
				mOnScreenShotListener.onScreenShot(i);
			}
			return false;
		}
	};
	
	/**
	 * Sets PAUSED whatever pstatus is; pstatus 1 only adds a percentage log line.
	 */
	private AbsMediaPlayer.OnVideoPauseListener mPauseListener = new AbsMediaPlayer.OnVideoPauseListener() {

		@Override
		public void onPause(AbsMediaPlayer player, int pstatus, int percentage) {
			PlayerLog.i(TAG, "onPause"+pstatus);
			if (pstatus==1) {
				PlayerLog.i(TAG, "Percentage"+getPercentage());
			}
			mCurrentState= STATE_PAUSED;
			if(mVideoPauseListener!=null)
			{
				mVideoPauseListener.onPause(player, pstatus, percentage);
			}

		}
	};
	
	
	private AbsMediaPlayer.OnUpdateSubtitlelistener mOnUpdateSubtitlelistener = new AbsMediaPlayer.OnUpdateSubtitlelistener() {

		@Override
		public void onUpdateSubtitle(AbsMediaPlayer player, String str) {
			if(mVideoUpdateSubtitlelistener!=null)
			{
				mVideoUpdateSubtitlelistener.onUpdateSubtitle(player, str);
			}
		}
	};
	
	private AbsMediaPlayer.OnErrorListener mOnErrorListener = new AbsMediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(AbsMediaPlayer player, int framework_err,
				int impl_err, int codecType) {
			// framework_err -38 is swallowed with the state left unchanged and no caller notified.
			if (framework_err==-38) {
				return true;
			}
			mCurrentState = STATE_ERROR;
			// The fallback is computed only when a caller listener exists: useDefault gives SOFT;
			// otherwise error 2 clears OMXCodec and gives HARDWARE, error 1 gives PLUS, and any
			// other code gives STATE_ERROR (-1). So with OMX on, error 2 makes getDecoderMode
			// report SOFT afterwards.
			if(mErrorListener!=null)
			{
				// tells the caller which decoder mode to fall back to
				int error_type = STATE_ERROR;
				if (useDefault) {
					error_type = SOFTSOLUTION;
				} else if (!useDefault&&framework_err==2) {
					OMXCodec = false;
					error_type = HARDWARESOLUTION;
				}else if (!useDefault&&framework_err==1) {
					error_type = HARDWARESOLUTION_PLUS;
				}
				
				PlayerLog.i("mCurrentState"+mCurrentState+" state "+error_type);
				mErrorListener.onError(player, framework_err,impl_err, error_type);
			}
			return true;

		}
	};
	
	
	private AbsMediaPlayer.OnInfoListener mOnInfoListener = new AbsMediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(AbsMediaPlayer player, int info, int extra) {
			PlayerLog.i(TAG, "onInfo"+info+extra);
			int decode = -1;
			// Info 901 with extra 0 is handled as an error and is not forwarded to the info
			// listener; decode is SOFT when useDefault is set and -1 otherwise.
			if (info == 901&&extra==0) {
				mCurrentState = STATE_ERROR;
				if(mErrorListener!=null)
				{
					decode = useDefault?SOFTSOLUTION:decode;
					PlayerLog.i("mCurrentState"+mCurrentState+" state "+decode);
					mErrorListener.onError(player, info,extra, decode);
				}
			}else if(mVideoInfoListener!=null)
			{
				mVideoInfoListener.onInfo(player, info, extra);
			}
			return true;
		}
	};


	/**
	 * Gets false after start succeeds and true after pause succeeds.
	 */
	public interface OnPlayListener {
		public void onPlay(boolean value);
	}
	private AbsMediaPlayer.OnOmxlistener omxlistener = new AbsMediaPlayer.OnOmxlistener() {

		@Override
		public void onOmx(AbsMediaPlayer player, int params) {
			// params 0 sets the SOFT flags and 1 the PLUS flags; any other value leaves them
			// unchanged, and the caller is notified in every case.
			if (params == 0) {
				useDefault = false;
				OMXCodec = false;
			} else if (params == 1) {
				useDefault = false;
				OMXCodec = true;
			}
			PlayerLog.i(TAG, "onOmx"+params);
			if(mOmxlistener!=null)
			{
				mOmxlistener.onOmx(player, params);
			}
		}
	};


	/**
	 * Buffering progress callback.
	 */
	
	private AbsMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new AbsMediaPlayer.OnBufferingUpdateListener() {

		@Override
		public void onBufferUpdate(AbsMediaPlayer player, int percent) {
			PlayerLog.i("onBufferUpdate"+percent);
			if(mVideoBufferingUpdateListener!=null) {
				mVideoBufferingUpdateListener.onBufferUpdate(player, percent);
			}
		}
	};

	/**
	 * onSufaceCreate runs before the open in surfaceCreated, and onSurfaceDestory runs after the
	 * player is released in surfaceDestroyed.
	 */
	public interface OnSurfaceListener {
		public void onSufaceCreate();

		public void onSurfaceDestory();
	}


	public int getBitrate() {
		// -1 means there is no player.
		return mPlayer != null ? mPlayer.getBitrate() : -1;
	}


	@Override
	public void setPlayCoreLog(String logPath) {
	}
	/**
	 * Runs on the GL thread and reaches the view's isQuit and mRenderExited through the stored
	 * reference.
	 */
	public class NativeRenderer implements GLSurfaceView.Renderer
	{
		final VideoGLView videoView;
		public NativeRenderer(VideoGLView videoView)
		{
			this.videoView = videoView;
		}
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
			// When set, onDrawFrame() calls ntUnInitRender().
			videoView.mRenderExited = false;

			CorePlayer.ntInitRender();
			PlayerLog.i("VideoGLView---onSurfaceCreated");
		}

		public void onSurfaceChanged(GL10 gl, int width, int height)
		{
			// Forwards each new surface size to the native renderer.
			CorePlayer.ntResizeRender(width, height);
			PlayerLog.i("VideoGLView---onSurfaceChanged");
		}

		public void onDrawFrame(GL10 gl)
		{
			if (!videoView.isQuit) {
				CorePlayer.ntRenderUpdate();
			}
			// Teardown runs once per releaseRender, because the flag is cleared right after
			// ntUnInitRender.
			if(videoView.mRenderExited)
			{
				PlayerLog.i("VideoGLView---ntUnInitRender start"+System.currentTimeMillis());
				CorePlayer.ntUnInitRender();
				videoView.mRenderExited = false;
				PlayerLog.i("VideoGLView---ntUnInitRender"+System.currentTimeMillis());
			}
		}
	}

	/**
	 * With the URI cleared, a later surfaceCreated opens nothing until setVideoPath is called
	 * again.
	 */
	public void resetData() {
		
		mUri = null;
	}

}
