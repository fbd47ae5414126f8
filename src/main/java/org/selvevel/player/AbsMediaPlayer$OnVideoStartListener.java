package org.selvevel.player;

public interface AbsMediaPlayer$OnVideoStartListener {
	/**
	 * Start passes the video name as a String along with the player.
	 */
	void onStart(AbsMediaPlayer absMediaPlayer, String videoName);
}
