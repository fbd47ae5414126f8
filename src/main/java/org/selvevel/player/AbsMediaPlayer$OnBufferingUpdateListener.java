package org.selvevel.player;

public interface AbsMediaPlayer$OnBufferingUpdateListener {
	/**
	 * Receives the reporting player and the buffering progress as an int percent.
	 */
	void onBufferUpdate(AbsMediaPlayer absmediaplayer, int percent);
}
