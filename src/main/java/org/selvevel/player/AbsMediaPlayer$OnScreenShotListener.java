package org.selvevel.player;

public interface AbsMediaPlayer$OnScreenShotListener {
	/**
	 * Unlike the other callbacks, it gets no player reference, only an int.
	 */
	boolean onScreenShot(int arg);
}
