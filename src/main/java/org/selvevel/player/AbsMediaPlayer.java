/*
 * Declares the player contract that playback code works against: listener interfaces for playback
 * events, and abstract methods for loading, control, chapters, audio streams, subtitles, rendering
 * and capture. Each of the fourteen listener interfaces has exactly one setter. The static factory
 * methods return one of two concrete players, DefMediaPlayer or CorePlayer, chosen by a boolean
 * flag. No method has a body here, so every behaviour, including thread and call-order rules,
 * comes from the subclass.
 */
package org.selvevel.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

public abstract class AbsMediaPlayer {
	public interface OnBufferingUpdateListener {
		void onBufferUpdate(AbsMediaPlayer absmediaplayer, int percent);
	}
	public interface OnCompletionListener {
		void onCompletion(AbsMediaPlayer absMediaPlayer);
	}
	public interface OnErrorListener {
		/**
		 * Besides the player, the listener receives three int codes and returns a boolean.
		 */
		boolean onError(AbsMediaPlayer mp, int what, int extra, int errorCode);
	}
	public interface OnInfoListener {
		boolean onInfo(AbsMediaPlayer mp, int nidc, int statusCode);
	}
	public interface OnOmxlistener {
		void onOmx(AbsMediaPlayer absMediaPlayer, int arg1);
	}
	public interface OnPreparedListener {
		void onPrepared(AbsMediaPlayer absMediaPlayer);
	}
	/**
	 * Unlike every other listener here, this one receives no player reference, only a single int.
	 */
	public interface OnScreenShotListener {
		boolean onScreenShot(int arg);
	}
	public interface OnSeekCompleteListener {
		void onSeekComplete(AbsMediaPlayer absMediaPlayer);
	}
	public interface OnUpdateSubtitlelistener {
		void onUpdateSubtitle(AbsMediaPlayer mp, String sub);
	}
	public interface OnVideoPauseListener {
		void onPause(AbsMediaPlayer absMediaPlayer, int posi, int offset);
	}
	public interface OnVideoResumeListener {
		void onResume(AbsMediaPlayer absMediaPlayer);
	}
	/**
	 * Reports two int values after the player argument.
	 */
	public interface OnVideoSizeChangedListener {
		void onVideoSizeChangedListener(AbsMediaPlayer absMediaPlayer, int i, int j);
	}
	public interface OnVideoStartListener {
		void onStart(AbsMediaPlayer absMediaPlayer, String videoName);
	}
	public interface OnVideoStopListener {
		void onStop(AbsMediaPlayer absMediaPlayer);
	}

	
	public static AbsMediaPlayer getDefMediaPlayer() {
		// Returns what DefMediaPlayer.getInstance() gives, so whether repeated calls share one
		// object is decided by that class.
		return DefMediaPlayer.getInstance();
	}
	
	public static AbsMediaPlayer getCoreMediaPlayer() {
		return CorePlayer.getInstance();
	}

	/**
	 * The test is inverted: getMediaPlayer(false) returns getCoreMediaPlayer(), and only true
	 * selects the default player.
	 */
	public static AbsMediaPlayer getMediaPlayer(boolean isDefMediaPlayer) {
		if (!isDefMediaPlayer)
			return getCoreMediaPlayer();
		else
			return getDefMediaPlayer();
	}

	public abstract void setSetup();

	/**
	 * The Uri and String overloads both take a long start position and may throw IOException,
	 * which callers must handle.
	 */
	public abstract void setDataSource(Context context, Uri uri,long startPlayTime) throws IOException;

	public abstract void setDataSource(Context context, String path,long startPlayTime) throws IOException;

	public abstract void setDisplay(SurfaceHolder sh);

	public abstract void setScreenOnWhilePlaying(boolean screenOn);

	public abstract void start();

	/**
	 * The boolean argument is passed to the subclass; its effect is not set here.
	 */
	public abstract void stop(boolean tag);

	public abstract void pause();
	
	public abstract void replay();

	public abstract int getVideoWidth();

	public abstract int getVideoHeight();

	public abstract boolean isPlaying();

	/**
	 * Positions are long values here, matching getCurrentPosition and getDuration, so they do not
	 * get cut down to 32 bits.
	 */
	public abstract void seekTo(long msec);

	public abstract long getCurrentPosition();

	public abstract long getDuration();

	/**
	 * Only this variant declares IOException; prepareAsync declares no checked exception, so its
	 * failures cannot reach the caller as one.
	 */
	public abstract void prepare() throws IOException;

	public abstract void prepareAsync();

	public abstract void release();

	public abstract void reset();
	
	public abstract void seekChapter(int  index);
	
	public abstract int getCurrentChapter();
    
    public abstract int getChapterCount();
 
    public abstract void renderUpdate();
    
    public abstract void initRender();

	public abstract void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener);

	public abstract void setOnCompletionListener(OnCompletionListener listener);

	public abstract void setOnPreparedListener(OnPreparedListener listener);

	/**
	 * Subclasses must override this name exactly as declared; it registers the
	 * OnSeekCompleteListener.
	 */
	public abstract void setOnSeekComleteListener(
			OnSeekCompleteListener listener);

	public abstract void setOnStartListener(OnVideoStartListener listener);

	public abstract void setOnResumeListener(OnVideoResumeListener listener);

	public abstract void setOnStopListener(OnVideoStopListener listener);

	public abstract void setOnErrorListener(OnErrorListener listener);
	
	public abstract void setOnInfoListener(OnInfoListener listener);

	public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	/**
	 * An int getter beside the int percent passed to OnBufferingUpdateListener.
	 */
	public abstract int getPercentage();

	public abstract int getBitrate();

	public abstract int getSubtitleCount();

	public abstract int getAudioStreamCount();

	/**
	 * getSubtitle, getAudioId and getAudioStream each map an int index to an int, beside the
	 * counts from getSubtitleCount and getAudioStreamCount.
	 */
	public abstract int getSubtitle(int index);

	public abstract void setSubtitle(int index);

	public abstract int getAudioId(int index);

	public abstract int getAudioStream(int index);

	public abstract void setAudioStream(int audioStreamIdx);

	public abstract String getAudioStreamName(int index);

	public abstract String getSubtitleName(int index);

	public abstract String getSubtitleLanguage(int index);

	/**
	 * The delay is a float, and the setter's parameter is named sec.
	 */
	public abstract float getSubTitleDelay();

	public abstract void setSubTitleDelay(float sec);

	public abstract boolean isLooping();

	public abstract void setLooping(boolean loop);

	public abstract void setCongfig(int psrc);

	public abstract boolean isMenu();

	public abstract void setVideoMode(int mode);

	public abstract String getExtSubtitelPath(int index);

	/**
	 * Takes a subtitle name like setSubFilePath, but returns a String where setSubFilePath returns
	 * a boolean.
	 */
	public abstract String setSubPath(String subName);

	public abstract boolean getSubtitleVisible();

	public abstract void setSubtitleVisible(boolean visible);

	public abstract void setSubtitleTextTypeface(int typeface);

	public abstract void setSubtitleTextColor(int textColor);

	public abstract void setSubtitleTextSize(int textSize);

	public abstract void setSubtitleTextStyle(int textStyle);

	public abstract void setSubtitleBottom(int style, float subtitleLeft);

	public abstract void setSubtitleColor(int subtitleColor);

	public abstract void setSubtitleStyle(int subtitleStyle);

	public abstract void setSubtitleSize(int subtitleSize);

	public abstract void setAudioStreamType(int type);

	public abstract void setAudioLanguage(String language);

	public abstract void setGPU(String name);

	public abstract void setRestoreStream(int restore, int track,
			String subLanguage);

	public abstract void setOMXCodec(boolean enable);

	public abstract void setChar(String subtitleChar);

	public abstract void setSubtitelLanguage(String subtitleLanguage);

	/**
	 * The speed is set and read back as a float through getPlaySpeed, while getSpeed returns an
	 * int.
	 */
	public abstract void setPlaySpeed(float speed);

	public abstract void setPlayThumbnailEnd(String filename, int width, int height);

	public abstract boolean setSubFilePath(String subName);
    
    public abstract void setOnPauseListener(OnVideoPauseListener listener);
    
	public abstract void setOmxListener(OnOmxlistener listener);

	public abstract void resizeRender(int width, int height);

	public abstract void corePlayStart();

	public abstract void unitRender();
	
	public abstract void setFtpChar(String getCharSet);
	
	public abstract void setAction(int action, float x, float y);

	public abstract int getSpeed();

	public abstract void setPlayMode(int playMode, int info);

	public abstract void setDisplayMode(int displayMode);
	
	public abstract void setScreenShotListener(OnScreenShotListener screenShotListener);
	
	/**
	 * Both capture methods report their outcome as a boolean.
	 */
	public abstract boolean sysCaptureInit();
	
	public abstract boolean sysCapture(String pathName, int sourceWidth, int sourceHeight);
	
	public abstract void setOnUpdateSubtitleListener(OnUpdateSubtitlelistener listener);
	
	public abstract Bitmap getSubView();
	
	public abstract float getPlaySpeed();
	
	/**
	 * Returns a boolean and takes a target path, an Activity and three int sizes.
	 */
	public abstract boolean getCurrentFrame(String pathName, Activity act, int ImageSize, int ScreenWidth, int ScreenHeight);
}
