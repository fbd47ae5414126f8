package org.selvevel.player;

public interface AbsMediaPlayer$OnErrorListener {
	/**
	 * Receives what, extra and errorCode; the boolean result goes back to the player.
	 */
	boolean onError(AbsMediaPlayer mp, int what, int extra, int errorCode);
}
