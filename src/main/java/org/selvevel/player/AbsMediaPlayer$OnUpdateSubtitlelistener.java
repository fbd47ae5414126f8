package org.selvevel.player;

public interface AbsMediaPlayer$OnUpdateSubtitlelistener {
	/**
	 * Delivers the subtitle text as a String along with the source player.
	 */
	void onUpdateSubtitle(AbsMediaPlayer mp, String sub);
}
