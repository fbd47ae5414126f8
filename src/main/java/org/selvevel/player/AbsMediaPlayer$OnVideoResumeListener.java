package org.selvevel.player;

public interface AbsMediaPlayer$OnVideoResumeListener {
	/**
	 * Receives only the player; no position is passed on resume.
	 */
	void onResume(AbsMediaPlayer absMediaPlayer);
}
