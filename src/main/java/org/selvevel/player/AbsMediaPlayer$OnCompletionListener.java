package org.selvevel.player;

public interface AbsMediaPlayer$OnCompletionListener {
	/**
	 * Passes the finished player, so one listener can serve several players.
	 */
	void onCompletion(AbsMediaPlayer absMediaPlayer);
}
