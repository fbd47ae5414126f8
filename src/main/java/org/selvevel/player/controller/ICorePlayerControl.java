package org.selvevel.player.controller;

public interface ICorePlayerControl {
	public abstract boolean isPlaying();

	public abstract boolean isMenu();

	public abstract void setAction(int action, float x, float y);

    /**
     * Takes a long, while AbsRenterixPlayer.seekTo takes int milliseconds, so passing it through to
     * that method needs a narrowing cast.
     */
    public abstract void seekTo(long time);

    public abstract void seekChapter(int id);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getPercentage();

    public abstract int getVideoWidth();

	public abstract int getVideoHeigth();

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void replay();

	public abstract int getDecoderMode();

	public abstract int getCurrentChapter();

	public abstract int getChapterCount();

	public abstract int getScreenSize();

	public abstract void changeVideoSize(int viewMode);
}
