/*
 * Declares the abstract contract for a player engine: lifecycle calls (setDataSource, prepare or
 * prepareAsync, start, pause, resume, stop, seekTo, reset, release), queries for position,
 * duration, streams, subtitles and chapters, and one setter per listener interface for event
 * callbacks. Nothing here has a body or holds state, so call order, threading and when each
 * listener fires are decided by the subclass. Callers keep a subclass behind this type, register
 * listeners, then drive playback through the abstract methods.
 */
package org.selvevel.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

public abstract class AbsRenterixPlayer {

    /**
     * Hands the callback an android.media.MediaPlayer rather than an AbsRenterixPlayer, so a
     * handler that needs this abstraction must keep its own reference to it.
     */
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(AbsRenterixPlayer mp);
    }

    /**
     * Like OnPreparedListener, this passes a MediaPlayer, while the completion, seek, size and
     * start/pause/resume callbacks pass AbsRenterixPlayer; the two kinds are not interchangeable,
     * because this class does not extend MediaPlayer.
     */
    public interface OnBufferingUpdateListener {
        void onBufferUpdate(MediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(AbsRenterixPlayer mp);
    }

    /**
     * Unlike OnSeekCompleteListener, this reports a seek state as a code; 6 means the seek is done.
     */
    public interface OnSeekStateListener{
        void onSeekState(int state);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(AbsRenterixPlayer mp, int width, int height);
    }

    /**
     * Returns a boolean, unlike the void callbacks, so the implementation can act on what the
     * handler reports; OnInfoListener follows the same shape.
     */
    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    /**
     * Pairs an init notice with a deinit notice and no arguments, so a listener gets no player
     * reference and must track which call came last itself.
     */
    public interface OnOmxlistener {
        void onOmxInit();

        void onOmxDeinit();
    }

    public interface OnVideoStartListener {

        void onStart(AbsRenterixPlayer mp);
    }

    public interface OnVideoPauseListener {

        void onPause(AbsRenterixPlayer mp);
    }

    public interface OnVideoResumeListener {
        void onResume(AbsRenterixPlayer mp);
    }

    public interface OnVideoStopListener {

        void onVideoStop();
    }

    public abstract void prepareAsync();
    public abstract void prepare();
    public abstract void init();
    public abstract void start();
    public abstract void pause();
    public abstract void resume();
    public abstract void stop();
    /**
     * The int millisecond position caps seeks at Integer.MAX_VALUE, about 24.8 days, while
     * getCurrentPosition and getDuration return long, so a long position must be range-checked
     * before it is cast down.
     */
    public abstract void seekTo(int msec);
    /**
     * Chapter index pairs with getCurrentChapter and getChapterCount; valid values depend on the
     * count the implementation reports.
     */
    public abstract void seekChapter(int index);
    public abstract void reset();
    public abstract void release();
    public abstract long getCurrentPosition();
    public abstract long getDuration();
    /**
     * Two overloads take a path or a Uri; a caller picks by type, and each subclass must implement
     * both.
     */
    public abstract void setDataSource(String path);
    public abstract void setDataSource(Uri uri);
    public abstract boolean isPlaying();
    public abstract boolean isCaching();
    public abstract int getCacheLevel();
    public abstract int getBitrate();
    public abstract int getVideoWidth();
    public abstract int getVideoHeight();
    public abstract void setSubTitleDelay(float delay);
    public abstract void setSubtitle(int i);
    public abstract void setDisplay(SurfaceHolder surfaceHolder);
    public abstract void setAction(int i,float x,float y);
    public abstract void SetViewMode(int mode);
    public abstract void UnSetVideoSurface();
    public abstract void setServerInfo(String ip, int port, int force);
    public abstract void setPlayType(int type);
    public abstract void setDecodingMethod(int method);
    public abstract void setPlayCoreLog(String loglevel);
    public abstract int getSubtitleCount(boolean isExt);
    public abstract int getAudioStream();
    public abstract int getAudioStreamCount();
    public abstract void setAudioStream(int streamid);
    public abstract int getSubtitle();
    public abstract String getSubtitleInfo(int nSubTitle);
    public abstract float getSubTitleDelay();
    public abstract void setSubtitleVisible(boolean isVisible);
    public abstract boolean getSubtitleVisible();
    public abstract void setSubtitleColor(int color);
    public abstract int getSubtitleColor();
    public abstract void setSubtitleSize(int size);
    public abstract int getSubtitleSize();
    public abstract float getSubtitlePos();
    public abstract int getSubtitleStyle();
    public abstract void setSubtitleStyle(int style);
    /**
     * Takes an int and a float, while getSubtitlePos returns a single float, so reading the
     * position back does not return both values that were set.
     */
    public abstract void setSubtitleBottom(int pos, float dy);
    public abstract int addSubTitle(String subName);
    public abstract int setSubFilePath(String path);
    public abstract void setDefaultSubtitleProperty(int nColor, int nSize,
                                                    float fLineSpacing, int nStyle, float fBottom);
    public abstract void setWhetherOverAssOrigSettings(boolean flag);
    public abstract boolean isMenu();
    public abstract int getCurrentChapter();
    public abstract int getChapterCount();
    public abstract String getAudioInfo(int audioStreamIndex);
    public abstract String getResolution();
    public abstract String getOutType();
    public abstract int getOutQuality();
    public abstract int getOpenTime();
    /**
     * Three adjacent String parameters mean swapped audio, subtitle or video arguments still
     * compile, so argument order has to be checked by hand.
     */
    public abstract void setPlayCoreTrackInfo( String audios ,  String subtitles ,  String videos );
    public abstract void setPasstohrough(boolean dts,String hd);
    public abstract boolean isDisplay3DSupported();
    public abstract void setDisplayMode(int mode);
    public abstract void setPlayMode(int mode , int isSwitch);
    public abstract void setScreenOnWhilePlaying(boolean screenOn);
    public abstract void setIsAD(boolean isAd);
    public abstract void setPlaySpeed(float speed);
    public abstract float getPlaySpeed();
    public abstract void setSupportAC3(boolean support);
    public abstract void setSupportDts(boolean support);
    /**
     * Nine of the ten parameters are Strings and only result is an int, so the compiler catches
     * almost no misordering; keep the order host, key, hd, ac3, result, title, audio, subtitle,
     * auto, resolution.
     */
    public  abstract void setPlayConfig(String host,String key,String hd,String ac3,int result,String title,String audio,String subtitle,String auto,String resolution);

    public abstract void setOmxListener(OnOmxlistener listener);
    public abstract void setOnPreparedListener(OnPreparedListener listener);
    public abstract void setOnCompletionListener(OnCompletionListener listener);
    public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    /**
     * The seek-complete listener and the seek-state listener below are set separately, and a
     * subclass may fire either one, both or neither.
     */
    public abstract void setOnSeekComleteListener(OnSeekCompleteListener listener);
    public abstract void setSeekStateListener(OnSeekStateListener listener);
    public abstract void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
    public abstract void setOnErrorListener(OnErrorListener listener);
    public abstract void setOnInfoListener(OnInfoListener listener);
    public abstract void setOnStartListener(OnVideoStartListener listener);
    public abstract void setOnPauseListener(OnVideoPauseListener listener);
    public abstract void setOnResumeListener(OnVideoResumeListener listener);
    public abstract void setOnStopListener(OnVideoStopListener listener);

    /**
     * Accepts Object, so the type of config is only checked at runtime inside the subclass.
     */
    public abstract void setConfig(Object config);
}
