package org.selvevel.player;

public interface AbsMediaPlayer$OnPreparedListener {
	/**
	 * Called with only the player; no other preparation data is passed.
	 */
	void onPrepared(AbsMediaPlayer absMediaPlayer);
}
