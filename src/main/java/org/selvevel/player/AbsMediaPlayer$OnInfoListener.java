package org.selvevel.player;

public interface AbsMediaPlayer$OnInfoListener {
	/**
	 * Like onError, returns a boolean for the calling player to use.
	 */
	boolean onInfo(AbsMediaPlayer mp, int nidc, int statusCode);
}
