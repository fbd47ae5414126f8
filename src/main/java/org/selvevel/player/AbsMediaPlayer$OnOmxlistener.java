package org.selvevel.player;

public interface AbsMediaPlayer$OnOmxlistener {
	/**
	 * Passes the player plus one int whose meaning the player defines.
	 */
	void onOmx(AbsMediaPlayer absMediaPlayer, int arg1);
}
