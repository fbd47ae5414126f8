package org.selvevel.player;

public interface AbsMediaPlayer$OnVideoStopListener {
	/**
	 * Receives only the player; the tag given to stop(boolean) is not passed on.
	 */
	void onStop(AbsMediaPlayer absMediaPlayer);
}
