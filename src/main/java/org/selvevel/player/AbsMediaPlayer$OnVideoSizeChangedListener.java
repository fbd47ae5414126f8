package org.selvevel.player;

public interface AbsMediaPlayer$OnVideoSizeChangedListener {
	/**
	 * i and j arrive in that order; the player decides what each holds.
	 */
	void onVideoSizeChangedListener(AbsMediaPlayer absMediaPlayer, int i, int j);
}
