/*
 * Dispatches playback events posted from native code on the looper thread that CorePlayer's
 * constructor chose. Each case matches a message code and logs it. If the matching listener field
 * on mp is set, it calls that listener with owner as the player argument. Codes with no listener
 * branch are only logged, and unknown codes are dropped without logging. Completion also calls
 * mp.stayAwake(false), which releases the wake lock and the keep-screen-on state after the
 * listener runs.
 */
package org.selvevel.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CorePlayer$EventHandler extends Handler {

	/**
	 * CorePlayer's constructor passes the same player to both fields: mp supplies the listener
	 * fields and stayAwake, and owner is what each listener receives.
	 */
	private final CorePlayer mp;
	private CorePlayer owner;

	public CorePlayer$EventHandler(CorePlayer mp, CorePlayer owner, Looper looper) {
		super(looper);
		this.mp = mp;
		this.owner = owner;
	}

	/**
	 * msg.obj is cast to String for start and subtitle events, so any other payload type throws
	 * ClassCastException, while null passes through. arg2 is 0 for every event that arrives
	 * through postEventFromNative, and that is the second value the pause and size-change
	 * callbacks see.
	 */
	@Override
	public void handleMessage(Message msg) {
		// Event codes match the MEDIA_* values posted by the native player
		switch (msg.what) {

		case 1:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_PREPARED");
			break;
		case 2:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_PLAYBACK_COMPLETE");
			if (mp.mOnCompletionListener != null)
				mp.mOnCompletionListener.onCompletion(owner);
			mp.stayAwake(false);
			break;
		case 6:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_PLAYBACK_START");
			if (mp.mOnVideoStartListener != null)
				mp.mOnVideoStartListener.onStart(owner, (String) msg.obj);
			
			break;
		case 8:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_PLAYBACK_RESUME");
			if (mp.mOnVideoResumeListener != null)
				mp.mOnVideoResumeListener.onResume(owner);
			break;
		case 7:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_PLAYBACK_PAUSED");
			if (mp.mOnVideoPauseListener != null)
				mp.mOnVideoPauseListener.onPause(owner, msg.arg1, msg.arg2);
			break;
		case 9:
			PlayerLog.i(CorePlayer.TAG, "MEDIA_PLAYBACK_STOPED");
			if (mp.mOnVideoStopListener != null)
				mp.mOnVideoStopListener.onStop(owner);
			break;
		case 100:
			PlayerLog.i(CorePlayer.TAG, "MEDIA_ERROR");
			if (mp.mOnErrorListener != null)
				mp.mOnErrorListener.onError(owner, msg.arg1, 0, 1);
			break;
		case 3:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_BUFFERING_UPDATE");
			break;
		case 4:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_SEEK_COMPLETE");
			break;
		case 5:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_SET_VIDEO_SIZE");
			break;
		case 11:
			PlayerLog.i(CorePlayer.TAG, "MEDIA_SET_SURFACESIZE");
			if (mp.mOnVideoSizeChangedListener != null)
				mp.mOnVideoSizeChangedListener.onVideoSizeChangedListener(owner, msg.arg1, msg.arg2);
			break;
		case 10:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_UPDATE_SUBTITLE");
			if (mp.mOnUpdateSubtitlelistener != null)
				mp.mOnUpdateSubtitlelistener.onUpdateSubtitle(owner, (String) msg.obj);
			break;
		case 12:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_VIDEOCODED_OMX");
			if (mp.mOmxlistener != null)
				mp.mOmxlistener.onOmx(owner, msg.arg1);
			break;
		case 13:
			PlayerLog.i(CorePlayer.TAG + "MEDIA_ERROR");
			if (mp.mScreenShotListener != null)
				mp.mScreenShotListener.onScreenShot(msg.arg1);
			break;
		default:
			return;
		}

	}
}
