package org.selvevel.player;

public interface AbsMediaPlayer$OnSeekCompleteListener {
	/**
	 * Receives only the player; the seek target is not passed back.
	 */
	void onSeekComplete(AbsMediaPlayer absMediaPlayer);
}
