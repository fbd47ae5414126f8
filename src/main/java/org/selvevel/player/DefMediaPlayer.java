/*
 * Adapts the platform android.media.MediaPlayer to the AbsMediaPlayer contract. The constructor
 * registers this object for each platform callback, and each callback forwards to the listener
 * stored by the matching setOn... method, passing this wrapper instead of the platform player.
 * Playback and query calls go to the wrapped player, most inside try blocks that log and fall back
 * to a default such as -1 or false. Subtitle, chapter, capture and render calls have no platform
 * counterpart here and are empty or return fixed values. Calls follow the MediaPlayer order:
 * setDataSource, then prepare or prepareAsync, then start.
 */
package org.selvevel.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

public class DefMediaPlayer extends AbsMediaPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener{
	public static final String TAG = "DefMediaPlayer";
	/**
	 * Holds the player built by the latest getInstance call; release sets it back to null.
	 */
	protected static DefMediaPlayer instance = null;
	/**
	 * Null after release; from then on the try-wrapped methods log and return their defaults,
	 * while setDataSource, setDisplay, prepare, prepareAsync and setScreenOnWhilePlaying throw
	 * NullPointerException.
	 */
	private MediaPlayer mMediaPlayer = null;
	/**
	 * These listener fields hold the callers' AbsMediaPlayer listeners and are read by the
	 * platform callbacks near the end of the class.
	 */
	OnPreparedListener onPreparedListener = null;
	OnVideoSizeChangedListener onVideoSizeChangedListener = null;
	OnCompletionListener mOnCompletionListener = null;
	OnErrorListener mOnErrorListener = null;
	OnInfoListener mOnInfoListener = null;
	OnBufferingUpdateListener mBufferingUpdateListener = null;
	OnSeekCompleteListener mOnSeekCompleteListener = null;
	/**
	 * Routes all seven platform events through this object so they reach the listener fields;
	 * protected, so outside the package and subclasses instances come from getInstance.
	 */
	protected DefMediaPlayer(){
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnVideoSizeChangedListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnInfoListener(this);
		mMediaPlayer.setOnBufferingUpdateListener(this);
		mMediaPlayer.setOnSeekCompleteListener(this);
	}

	/**
	 * Every call builds a new wrapper with its own platform player and overwrites instance with
	 * it.
	 */
	public static DefMediaPlayer getInstance(){
		instance = new DefMediaPlayer();
		return instance;
	}

	@Override
	public void initRender() {
		
	}

	@Override
	public void release() {
		// The field is nulled only if the platform release returned normally; instance is cleared
		// in both cases.
		try{
			mMediaPlayer.release();
			mMediaPlayer = null;
		}catch(Exception e){
			Log.i(TAG,"release_def");
		}
		instance = null;
	}

	@Override
	public void reset() {
		try{
			mMediaPlayer.reset();
		}catch(Exception e){
			Log.i(TAG,"reset_def");
		}
	}

	@Override
	public void setAudioStreamType(int streamType) {
		try{
			mMediaPlayer.setAudioStreamType(streamType);
		}catch(Exception e){
			Log.i(TAG,"setAudioStreamType_def");
		}
	}

	@Override
	public void setLooping(boolean looping) {
		try{
			mMediaPlayer.setLooping(looping);
		}catch(Exception e){
			Log.i(TAG,"setLooping_def");
		}
	}

	@Override
	public boolean isLooping() {
		boolean isLooping = false;
		try{
			isLooping = mMediaPlayer.isLooping();
		}catch(Exception e){
			Log.i(TAG,"isLooping_def");
		}
		return isLooping;
	}

	@Override
	public void setDataSource(Context context, String path, long offset)
			throws IOException {
		// Parsing the string as a Uri lets file paths and content or network URIs share one
		// platform overload; the music stream type is set afterwards, which MediaPlayer accepts
		// before prepare.
		mMediaPlayer.setDataSource(context, Uri.parse(path));
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void setDataSource(Context context, Uri uri,long offset)
			throws IOException {
		mMediaPlayer.setDataSource(context, uri);
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void setDisplay(SurfaceHolder holder) {
		mMediaPlayer.setDisplay(holder);
		
	}

	@Override
	public void prepare() throws IOException {
		// Blocks until the source is ready; prepareAsync below returns at once and reports
		// readiness through onPrepared.
		mMediaPlayer.prepare();
	}

	@Override
	public void prepareAsync() {
		mMediaPlayer.prepareAsync();
	}

	@Override
	public void replay() {
	}

	@Override
	public void start() {
		try{
			mMediaPlayer.start();
		}catch(Exception e){
			Log.i(TAG,"start_def");
		}
	}

	@Override
	public void stop(boolean clearTargetState) {
		try{
			mMediaPlayer.stop();
		}catch(Exception e){
			Log.i(TAG,"stop_def");
		}
	}

	@Override
	public void pause() {
		try{
			mMediaPlayer.pause();
		}catch(Exception e){
			Log.i(TAG,"pause_def");
		}
	}

	@Override
	public int getVideoWidth() {
		// -1 signals that the width could not be read because the call threw or the player was
		// released; the height, position and duration getters use the same fallback.
		int width = -1;
		try{
			width = mMediaPlayer.getVideoWidth();
		}catch(Exception e){
			Log.e(TAG,"getVideoWidth_def");
		}
		return width;
	}

	@Override
	public int getVideoHeight() {
		int height = -1;
		try{
			height = mMediaPlayer.getVideoHeight();
		}catch(Exception e){
			Log.e(TAG,"getVideoHeight_def");
		}
		return height;
	}

	@Override
	public long getCurrentPosition() {
		long position = -1;
		try{
			position = mMediaPlayer.getCurrentPosition();
		}catch(Exception e){
			Log.e(TAG,"getCurrentPosition_def");
		}
		return position;
	}

	@Override
	public long getDuration() {
		long duration = -1;
		try{
			duration = mMediaPlayer.getDuration();
		}catch(Exception e){
			Log.e(TAG,"getDuration_def");
		}
		return duration;
	}

	@Override
	public boolean isPlaying() {
		boolean isPlay = false;
		try{
			isPlay = mMediaPlayer.isPlaying();
		}catch(Exception e){
			Log.e(TAG,"isPlaying_def");
		}
		return isPlay;
	}

	@Override
	public void seekTo(long msec) {
		try{
			// MediaPlayer takes int milliseconds, so the long is narrowed and values above
			// Integer.MAX_VALUE lose their high bits.
			mMediaPlayer.seekTo((int) msec);
		}catch(Exception e){
			Log.e(TAG,"seekTo_def");
		}
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		mMediaPlayer.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
		onVideoSizeChangedListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	/**
	 * MediaPlayer has no start event, so the listener is not stored and is never called.
	 */
	@Override
	public void setOnStartListener(OnVideoStartListener listener) {
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	@Override
	public void setOnStopListener(OnVideoStopListener listener) {
	}

	@Override
	public void setOMXCodec(boolean enable) {
	}

	@Override
	public void resizeRender(int width, int height) {
	}
	
	@Override
	public void renderUpdate() {
	}

	@Override
	public void unitRender() {
	}

	/**
	 * This player does not capture frames; false tells the caller that nothing was written to
	 * path.
	 */
	@Override
	public boolean getCurrentFrame(String path, Activity activity, int width, int height, int msec) {
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Called without a null check, so a buffering listener must be set before a source starts
		// buffering.
		mBufferingUpdateListener.onBufferUpdate(this, percent);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The completion listener must be set before playback ends, since it is called without a
		// null check.
		mOnCompletionListener.onCompletion(this);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// With no listener this returns false, which makes MediaPlayer go on to call onCompletion;
		// the fourth argument passed on is always 0.
		if(mOnErrorListener!=null)
			return mOnErrorListener.onError(this, what, extra,0);
		return false;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returning false reports the info event as not handled.
		if(mOnInfoListener!=null)
			return mOnInfoListener.onInfo(this, what, extra);
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The prepared listener must be set before prepare or prepareAsync, since it is called
		// without a null check.
		onPreparedListener.onPrepared(this);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Unlike the prepared and size callbacks, a missing seek listener is tolerated.
		if(mOnSeekCompleteListener!=null)
			mOnSeekCompleteListener.onSeekComplete(this);
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Fired once the video size is known, so the size listener must be set before preparing.
		onVideoSizeChangedListener.onVideoSizeChangedListener(this, width, height);
	}

	@Override
	public boolean sysCaptureInit() {
		return false;
	}

	@Override
	public boolean sysCapture(String path, int width, int height) {
		return false;
	}

	@Override
	public void setOnResumeListener(OnVideoResumeListener listener) {
	}

	@Override
	public void setOnPauseListener(OnVideoPauseListener listener) {
	}

	/**
	 * No separate audio streams are reported, so a count of 0 is returned.
	 */
	@Override
	public int getAudioStreamCount() {
		return 0;
	}

	/**
	 * The index comes back unchanged, so a caller mapping an index to a stream id gets the index
	 * itself.
	 */
	@Override
	public int getAudioStream(int num) {
		return num;
	}

	@Override
	public void setAudioStream(int current) {
	}

	@Override
	public String getAudioStreamName(int num) {
		return null;
	}

	@Override
	public int getPercentage() {
		return 0;
	}

	/**
	 * Subtitles are not read by the platform player, so the count is 0 and the subtitle getters
	 * below return their index, null, 0 or false.
	 */
	@Override
	public int getSubtitleCount() {
		return 0;
	}

	@Override
	public int getSubtitle(int num) {
		return num;
	}

	@Override
	public void setSubtitle(int current) {
	}

	@Override
	public String getSubtitleName(int current) {
		return null;
	}

	@Override
	public String getSubtitleLanguage(int current) {
		return null;
	}

	@Override
	public float getSubTitleDelay() {
		return 0;
	}

	@Override
	public void setSubTitleDelay(float msec) {
	}

	@Override
	public boolean getSubtitleVisible() {
		return false;
	}

	@Override
	public void setSubtitleVisible(boolean visible) {
	}

	@Override
	public String getExtSubtitelPath(int id) {
		return null;
	}

	@Override
	public Bitmap getSubView() {
		return null;
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mBufferingUpdateListener = listener;
	}

	@Override
	public void setOnSeekComleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}

	@Override
	public void setOnUpdateSubtitleListener(OnUpdateSubtitlelistener listener) {
	}

	@Override
	public String setSubPath(String path) {
		return null;
	}

	@Override
	public boolean setSubFilePath(String filePath) {
		return false;
	}

	@Override
	public void corePlayStart() {
	}

	@Override
	public void setSubtitleTextSize(int size) {
	}

	@Override
	public void setSubtitleTextColor(int color) {
	}

	@Override
	public void setSubtitleTextStyle(int style) {
	}

	@Override
	public void setSubtitleTextTypeface(int size) {
	}

	@Override
	public void setChar(String charset) {
	}

	@Override
	public void setOmxListener(OnOmxlistener listener) {
	}

	@Override
	public void setPlayThumbnailEnd(String srcpath, int swidth, int sheight) {
	}

	@Override
	public void setScreenShotListener(OnScreenShotListener listener) {
	}

	@Override
	public void setGPU(String title) {
	}

	@Override
	public int getSpeed() {
		return 0;
	}

	@Override
	public void setFtpChar(String charset) {
	}

	@Override
	public void setSubtitelLanguage(String language) {
	}

	@Override
	public void setAudioLanguage(String language) {
	}

	@Override
	public void setCongfig(int type) {
	}

	@Override
	public int getChapterCount() {
		return 0;
	}

	@Override
	public int getCurrentChapter() {
		return 0;
	}

	@Override
	public void seekChapter(int chapter) {
	}

	@Override
	public void setVideoMode(int mode) {
	}

	@Override
	public void setPlayMode(int type, int value) {
		
	}

	@Override
	public void setAction(int action, float x, float y) {
		
	}

	@Override
	public boolean isMenu() {
		return false;
	}

	@Override
	public void setPlaySpeed(float speed) {
	}

	/**
	 * The speed is not tracked; 0.0f is returned whatever setPlaySpeed received.
	 */
	@Override
	public float getPlaySpeed() {
		return 0.0f;
	}

	@Override
	public void setSetup(){
	}

	@Override
	public void setDisplayMode(int type) {
	}

	@Override
	public void setRestoreStream(int type, int streamid, String language) {
	}

	@Override
	public int getAudioId(int streamid) {
		return 0;
	}

	@Override
	public void setSubtitleSize(int size) {
	}

	@Override
	public void setSubtitleColor(int color) {
	}

	@Override
	public void setSubtitleStyle(int style) {
	}

	@Override
	public void setSubtitleBottom(int type, float dist) {
		
	}

	/**
	 * No bitrate is read from the platform player; 0 is returned.
	 */
	@Override
	public int getBitrate() {
		return 0;
	}

}
