package org.selvevel.player;

public interface AbsMediaPlayer$OnVideoPauseListener {
	/**
	 * Pause reports two ints, posi and offset, in addition to the player.
	 */
	void onPause(AbsMediaPlayer absMediaPlayer, int posi, int offset);
}
