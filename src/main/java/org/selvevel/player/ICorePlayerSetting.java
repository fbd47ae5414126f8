/*
 * Settings contract for a core player, grouping subtitle, audio stream, decoder, display, playback
 * and chapter options, mostly as get/set pairs keyed by an integer id. changeVideoSize,
 * getScreenSize and the three chapter methods have the same signatures as in ICorePlayerControl,
 * so a class implementing both interfaces satisfies each pair with a single method.
 */
package org.selvevel.player;

public interface ICorePlayerSetting {
	public void setSubPath(String path);
	public int addSubTitle(String path);
	public String getExtSubPath(int id);
	public boolean getSubtitleVisible();
	public void setSubtitleVisible(boolean visible);
	public float getSubTitleDelay();
	public void setSubTitleDelay(float msec);
	public int getSubtitleSize();
	public void setSubtitleSize(int id);
	public int getSubtitleColor();
	public void setSubtitleColor(int id);
	public int getSubtitleStyle();
	public void setSubtitleStyle(int id);
	public void setSubtitleBottom(int type, float dist);
	public String getSubtitleName(int id);
	public String getSubtitlelanguage(int id);
	public void setSubFilePath(String path, String encode, int size, String image);
	public void setSubChar(String charset);
	public void setSubLang(String language);
	public void setSubtitle(int id);
	public int getSubtitleCount(boolean iso);
	public float getSubtitlePos();
	public int getCurrentSubtitle(int id);
	public void setDefaultSubtitleProperty(int size, int color, float opaque, int style, float msec);

	

	/**
	 * Audio track selection, by language or by integer id.
	 */
	public void setAudioLang(String language);
	public String getAudioSreamName(int id);
	public int getAudioStreamCount();
	public int getCurrentAudioStream(int id);
	public void setAudiaStream(int id);

	
	/**
	 * Decoder and display modes are plain integers, each with a matching getter.
	 */
	public void switchDecoderMode(int mode);
	public int getDecoderMode();
	public void setMode(int mode);
	public int getDisplayMode();
	public void setDisplayMode(int mode);
	
	
	public void setPlayMode(String mode);
	public void setTitle(String title);
	public void setPlaySpeed(float speed);
	public float getPlaySpeed();
	public boolean isAirplay();

	
	public void changeVideoSize(int videoSize);
	public int getScreenSize();
	
	public void seekChapter(int id);
	public int getChapterCount();
	public int getCurrentChapter();

	
	public void setPlayCoreLog(String path);
}
