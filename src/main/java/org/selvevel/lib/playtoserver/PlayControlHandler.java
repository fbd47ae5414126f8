/*
 * Holds the callbacks and providers that handle player commands. The setters store them, and
 * PlayCommandTask reads the same fields through its controller to route each request, checking
 * each one for null first. reset clears every protected handler at once but leaves playerSettings
 * in place.
 */
package org.selvevel.lib.playtoserver;

public abstract class PlayControlHandler {
    /**
     * Any of these may be null; PlayCommandTask then skips the call, and for providers and setters
     * it also sends no reply.
     */
    protected StartPlayListener startListener;
    protected StopPlayListener stopListener;
    protected ControlPlayListener controlListener;
    protected PositionListener positionListener;
    protected ControlPlayListener markerListener;
    protected SeekStatusProvider seekStatusProvider;
    protected AudioChannelsProvider audioChannelsProvider;
    protected SubtitlesProvider subtitlesProvider;
    protected AudioChannelSetter audioSetter;
    protected SubtitleSetter subtitleSetter;
    protected SubtitleHideListener subtitleHideListener;
    protected QualityProvider qualityProvider;
    protected ChapterProvider chapterProvider;
    protected CurrentSubSettingProvider currentSubSettingProvider;
    protected ChapterListener extraListener;
    protected SubSettingListener subSettingListener;
    protected PlayerStatusProvider playerStatusProvider;
    protected VideoQualityListener qualityListener;
    /**
     * Public, with no setter in this class; PlayCommandTask calls its onPlay for StartPlay while
     * the controller is not started.
     */
    public PlayCallback playerSettings;


    /**
     * Each setter replaces the previous handler, and passing null unregisters it.
     */
    public final void setStartListener(StartPlayListener listener) {
        startListener = listener;
    }

    public final void setStopListener(StopPlayListener listener) {
        stopListener = listener;
    }

    public final void setControlListener(ControlPlayListener listener) {
        controlListener = listener;
    }

    public final void setSeekStatusProvider(SeekStatusProvider listener) {
        seekStatusProvider = listener;
    }

    public final void setAudioChannelsProvider(AudioChannelsProvider listener) {
        audioChannelsProvider = listener;
    }

    public final void setAudioSetter(AudioChannelSetter listener) {
        audioSetter = listener;
    }

    public final void setSubtitlesProvider(SubtitlesProvider listener) {
        subtitlesProvider = listener;
    }

    public final void setSubtitleSetter(SubtitleSetter listener) {
        subtitleSetter = listener;
    }

    public final void setChapterProvider(ChapterProvider listener) {
        this.chapterProvider = listener;
    }

    public final void setCurrentSubSettingProvider(CurrentSubSettingProvider listener) {
        this.currentSubSettingProvider = listener;
    }

    public final void setSubtitleHideListener(SubtitleHideListener listener) {
        this.subtitleHideListener = listener;
    }

    public final void setQualityListener(VideoQualityListener qualityListener) {
        this.qualityListener = qualityListener;
    }

    public final void setPlayerStatusProvider(PlayerStatusProvider playerStatusProvider) {
        this.playerStatusProvider = playerStatusProvider;
    }

    /**
     * Nulls all eighteen protected handler fields so later requests no longer reach old callbacks;
     * playerSettings is not cleared, so StartPlay while not started can still reach it.
     */
    public void reset() {
        stopListener = null;
        startListener = null;
        controlListener = null;
        markerListener = null;
        positionListener = null;
        audioChannelsProvider = null;
        subtitlesProvider = null;
        seekStatusProvider = null;
        subtitleSetter = null;
        audioSetter = null;
        subtitleHideListener = null;
        qualityProvider = null;
        chapterProvider = null;
        currentSubSettingProvider = null;
        extraListener = null;
        subSettingListener = null;
        playerStatusProvider = null;
        qualityListener = null;
    }
}
