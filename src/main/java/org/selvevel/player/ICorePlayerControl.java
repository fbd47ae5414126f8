/*
 * Playback control contract: transport calls (start, pause, resume, seek), position, duration and
 * size queries, chapter navigation, and touch actions given as an action code with two offsets.
 */
package org.selvevel.player;

public interface ICorePlayerControl {
	public void replay();
	public void start();
	public void pause();
	public void resume();	
	public void seekTo(long msec);
	public long getCurrentPosition();
	public long getDuration();
	public int getVideoWidth();
	public int getVideoHeigth();
	public boolean isPlaying();
	public boolean isMenu();
	public int getPercentage();
	public void changeVideoSize(int videoSize);
	public int getScreenSize();
	public void setAction(int action, float dx, float dy);
	public int getCurrentChapter();
	public int getChapterCount();
	public void seekChapter(int id);
}
