/*
 * Declares the settings half of a player controller: audio stream, subtitle, chapter, decoder,
 * display, speed and language choices. There are no bodies, so whether a getter reflects the
 * matching setter is up to each implementer. Several methods mirror AbsRenterixPlayer, but with
 * different names or parameter shapes.
 */
package org.selvevel.player.controller;

public interface ICorePlayerSetting {

    /**
     * Takes a mode argument, unlike AbsRenterixPlayer.getAudioStream(), which takes none.
     */
    public abstract int getCurrentAudioStream(int mode);

    /**
     * An implementer must override this exact spelling, setAudiaStream, or the class fails to
     * compile against this interface.
     */
    public abstract void setAudiaStream(int streamNum);

    public abstract int getAudioStreamCount();

    public abstract String getAudioSreamName(int streamNum);

    /**
     * The String is named logPath here, but the AbsRenterixPlayer method of the same name calls
     * its String loglevel, so a pass-through forwards whatever String it gets.
     */
    public abstract void setPlayCoreLog(String logPath);

    public abstract int getCurrentSubtitle(int mode);

    public abstract int getSubtitleCount(boolean isExt);

    public abstract String getSubtitleName(int subtitleNum);

    public abstract void setSubtitle(int subtitleNum);

    public abstract void setPlaySpeed(float speed);

    public abstract float getPlaySpeed();

    public abstract int getCurrentChapter();

    public abstract int getChapterCount();

    public abstract void seekChapter(int chapterNum);

    public abstract int getDecoderMode();

    public abstract int getDisplayMode();

    /**
     * Switching the decoder here corresponds to AbsRenterixPlayer.setDecodingMethod(int), which
     * has a different name.
     */
    public abstract void switchDecoderMode(int decoderMode);

    public abstract void setDisplayMode(int displayMode);

    public abstract int getScreenSize();

    public abstract void changeVideoSize(int viewMode);

    public abstract void setTitle(String oName);

    public abstract void setAudioLang(String alang);

    public abstract void setSubLang(String slang);

    public abstract void setSubChar(String schar);

    /**
     * Play mode is a String here, while AbsRenterixPlayer.setPlayMode takes two ints, so any bridge
     * between them must convert.
     */
    public abstract void setPlayMode(String mode);

    public abstract void setMode(int mode);

    public abstract void setSubTitleDelay(float delay);

    public abstract float getSubTitleDelay();

    public abstract void setSubtitleVisible(boolean visible);

    public abstract boolean getSubtitleVisible();

    public abstract void setSubtitleColor(int color);

    public abstract int getSubtitleColor();

    public abstract void setSubtitleSize(int size);

    public abstract int getSubtitleSize();

    public abstract float getSubtitlePos();

    public abstract int getSubtitleStyle();

    public abstract void setSubtitleStyle(int style);

    public abstract void setSubtitleBottom(int pos, float dy);

    /**
     * Same parameter order as AbsRenterixPlayer.setDefaultSubtitleProperty: color, size, line
     * spacing, style, bottom.
     */
    public abstract void setDefaultSubtitleProperty( int Color, int Size,
			float LinerSpace, int Style, float Bottom);
}
