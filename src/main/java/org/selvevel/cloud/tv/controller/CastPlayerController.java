/*
 * Answers and obeys the play-to server on behalf of the running player screen. The owner supplies
 * the view and the control bar through setVideoView and setPlaybackControl, fills the item fields
 * through the setters, then calls setPlaybackEnabled(true) so the server routes requests here.
 * Queries such as getSeekStatus or getAudioChannels are answered at once from the view, with empty
 * or default values when no view is set. Commands are wrapped in task objects and posted to a
 * main-looper handler. Both start paths run startItem and then post a PlayVideoTask, and every
 * status message is built from the same fields by buildPlaybackState.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.lib.playtoserver.AudioChannel;
import org.selvevel.lib.playtoserver.AudioChannelSetter;
import org.selvevel.lib.playtoserver.AudioChannelsProvider;
import org.selvevel.lib.playtoserver.AudioChannelsUpdateCommand;
import org.selvevel.lib.playtoserver.ChapterProvider;
import org.selvevel.lib.playtoserver.ControlPlayListener;
import org.selvevel.lib.playtoserver.ControlPlayRequest;
import org.selvevel.lib.playtoserver.CurrentSubSettingProvider;
import org.selvevel.lib.playtoserver.CurrentSubSettingRequest;
import org.selvevel.lib.playtoserver.GetAudioChannelsCommand;
import org.selvevel.lib.playtoserver.GetChapterCommand;
import org.selvevel.lib.playtoserver.PlayToServerController;
import org.selvevel.lib.playtoserver.PlaybackState;
import org.selvevel.lib.playtoserver.PlayerStatusCommand;
import org.selvevel.lib.playtoserver.PlayerStatusProvider;
import org.selvevel.lib.playtoserver.PlayerStatusRequest;
import org.selvevel.lib.playtoserver.SeekStatusCommand;
import org.selvevel.lib.playtoserver.SeekStatusProvider;
import org.selvevel.lib.playtoserver.SetAudioChannelCommand;
import org.selvevel.lib.playtoserver.SetSubTitleCommand;
import org.selvevel.lib.playtoserver.SetVideoQualityCommand;
import org.selvevel.lib.playtoserver.StartPlayListener;
import org.selvevel.lib.playtoserver.StartPlayRequest;
import org.selvevel.lib.playtoserver.StopPlayListener;
import org.selvevel.lib.playtoserver.SubSettingCommand;
import org.selvevel.lib.playtoserver.SubtitleHideListener;
import org.selvevel.lib.playtoserver.SubtitleSetter;
import org.selvevel.lib.playtoserver.SubtitleTrack;
import org.selvevel.lib.playtoserver.SubtitlesCommand;
import org.selvevel.lib.playtoserver.SubtitlesProvider;
import org.selvevel.lib.playtoserver.SubtitlesRequest;
import org.selvevel.lib.playtoserver.VideoQualityListener;
import org.selvevel.player.RenterixVideoView;

import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.MediaUtils;

/**
 * Joins the player screen to the play-to server: while playback is enabled it answers the phone's
 * requests from the player's state, carries its commands out on the UI thread through the task
 * classes beside it, and sends every state change to all connected phones.
 * <p>
 * VideoPlayer.ControlPlay commands (value in brackets): play, pause, stop, seek (position in ms),
 * speed (rate; above 0 forward, otherwise rewind), volume (volume.up or volume.down), chapter
 * (number), 3D (auto, 3d or 2d), file (play file), and the subtitle settings under the keys
 * VideoPlayer.SubSetting writes: color, format, size, bottom, syncSub.
 * <p>
 * States for sendPlaybackState: 0 opening, 1 buffering, 2 playing, 3 paused or trick play, 4
 * stopped.
 */
public final class CastPlayerController implements StartPlayListener, StopPlayListener,
        ControlPlayListener, SeekStatusProvider, AudioChannelsProvider, AudioChannelSetter,
        SubtitlesProvider, SubtitleSetter, SubtitleHideListener, ChapterProvider,
        CurrentSubSettingProvider, PlayerStatusProvider, VideoQualityListener {
    /**
     * Indexed by playbackState, so valid states run 0 to 4; state 2, for example, is sent as
     * "play".
     */
    private static final String[] STATE_NAMES = {"open", "buffering", "play", "pause", "stop"};

    final AudioManager audioManager;
    /**
     * Posting to the main looper runs each task on the UI thread, whatever thread the request
     * arrived on; within onControlPlay, seek is the only command run directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    ControllerView playbackControl;
    private RenterixVideoView videoView;

    /**
     * Starts at 0, so a status requested before any sendPlaybackState call reports "open".
     */
    int playbackState;
    /**
     * The file the view plays, the file the request named, and the item's title.
     */
    String currentPath;
    /**
     * Keeps the file exactly as the request named it, even when onStartPlay has cut currentPath
     * back to a disc folder.
     */
    String playToFile;
    String posterUrl;
    /**
     * onStartPlay sets this to 1, 3, 4 or 6; startEpisodePlayback sets it to the number that
     * buildPlayParams returns.
     */
    int mediaType;
    /**
     * Request mode, "vmf" or "passthrough".
     */
    String audioMode;
    /**
     * Server host and port.
     */
    String mediaId;
    /**
     * Changed only through setMediaIndex and sent in every PlaybackState; startItem leaves it as
     * it was.
     */
    private int mediaIndex;
    /**
     * Cleared by startItem, so a new item starts without the previous item's pending value.
     */
    String pendingSubtitle;
    /**
     * Play mode: 0 menu, otherwise 1.
     */
    int subtitleEnabled;
    /**
     * Backdrop and thumbnail paths.
     */
    String mediaUrl;
    private String mediaTitle;
    private String deviceId;
    private String mediaName;
    /**
     * Sent both as a status field and inside PlaybackState; startItem does not reset it.
     */
    private String displayModeSetting;
    /**
     * Fast-forward and rewind rates as text, null at normal speed.
     */
    private String localPath;
    private String remotePath;
    /**
     * TV show, season and episode ids; -1 when the item is not an episode.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    private int rotation = -1;

    /**
     * Kept so getCurrentSubSetting can answer without asking the view; only setSubtitleSettings
     * changes them, and until then they hold null, 0 and 0.0.
     */
    private String subtitleColor;
    private String subtitleStyle;
    private int subtitleSize;
    private int subtitleBottom;
    private float subtitleDelay;

    public CastPlayerController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVideoView(RenterixVideoView videoView) {
        this.videoView = videoView;
    }

    public void setPlaybackControl(ControllerView playbackControl) {
        this.playbackControl = playbackControl;
    }

    /**
     * Enabling registers this controller for every request and marks the player as started, so a
     * StartPlay goes to onStartPlay instead of opening a new player screen.
     */
    public void setPlaybackEnabled(boolean enabled) {
        PlayToServerController server = PlayToServerController.getInstance();
        if (enabled) {
            server.setStartListener(this);
            server.setStopListener(this);
            server.setControlListener(this);
            server.setSeekStatusProvider(this);
            server.setAudioChannelsProvider(this);
            server.setAudioSetter(this);
            server.setSubtitlesProvider(this);
            server.setSubtitleSetter(this);
            server.setSubtitleHideListener(this);
            server.setChapterProvider(this);
            server.setCurrentSubSettingProvider(this);
            server.setPlayerStatusProvider(this);
            server.setQualityListener(this);
        }
        // Runs for both values; disabling only clears the playing flag and leaves this controller
        // registered as listener and provider.
        server.setPlaying(enabled);
    }

    public void disconnect() {
        // With the view and control bar dropped, later callbacks take their null branches: an
        // empty seek status, chapter 0, hidden subtitles, no bitrate and a null PlaybackState.
        PlayToServerController.getInstance().reset();
        playbackControl = null;
        videoView = null;
    }

    public void setCurrentPath(String path) {
        currentPath = path;
    }

    public void setPlayToFile(String file) {
        playToFile = file;
    }

    /**
     * These setters, down to setRotation, only store their argument; the values reach phones with
     * the next status message built by buildPlaybackState.
     */
    public void setMediaId(String host) {
        mediaId = host;
    }

    public void setMediaIndex(int port) {
        mediaIndex = port;
    }

    public void setPosterUrl(String title) {
        posterUrl = title;
    }

    public void setDeviceId(String deviceName) {
        deviceId = deviceName;
    }

    public void setMediaName(String serverName) {
        mediaName = serverName;
    }

    public void setPendingSubtitle(String playlistTitle) {
        pendingSubtitle = playlistTitle;
    }

    public void setMediaTitle(String thumbnail) {
        mediaTitle = thumbnail;
    }

    public void setSubtitleEnabled(int mode) {
        subtitleEnabled = mode;
    }

    public void setMediaUrl(String backdrop) {
        mediaUrl = backdrop;
    }

    public void setDisplayModeSetting(String quality) {
        displayModeSetting = quality;
    }

    public void setAudioMode(String requestMode) {
        audioMode = requestMode;
    }

    public void setLocalPath(String forwardRate) {
        localPath = forwardRate;
    }

    public void setRemotePath(String rewindRate) {
        remotePath = rewindRate;
    }

    public void setVideoWidth(int tvShowId) {
        videoWidth = tvShowId;
    }

    public void setVideoHeight(int season) {
        videoHeight = season;
    }

    public void setRotation(int episode) {
        rotation = episode;
    }

    public void setSubtitleSettings(String color, String style, int size, int bottom, float delay) {
        subtitleColor = color;
        subtitleStyle = style;
        subtitleSize = size;
        subtitleBottom = bottom;
        subtitleDelay = delay;
        // Also broadcast at once; SubSettingCommand, like CurrentSubSettingRequest, takes bottom
        // before size, unlike this method's own parameter order.
        PlayToServerController.getInstance().sendMessage(
                new SubSettingCommand(color, style, bottom, size, delay).toJson());
    }

    public void sendPlaybackState(int state) {
        // Recorded first so that resendState, onAspectModeChanged and getPlayerStatus later report
        // this same state.
        playbackState = state;
        PlayerStatusCommand status = new PlayerStatusCommand(Build.MODEL, STATE_NAMES[state],
                audioMode, displayModeSetting, getBitrate(), buildPlaybackState());
        PlayToServerController.getInstance().sendMessage(status.toJson());
    }

    public void resendState() {
        sendPlaybackState(playbackState);
    }

    public void onAspectModeChanged() {
        // Re-sends the last state unchanged, so phones pick up the display mode that
        // buildPlaybackState reads from the view.
        sendPlaybackState(playbackState);
    }

    /**
     * Sends only the current audio stream's index and name, as an AudioChannelsUpdateCommand; no
     * position is sent here.
     */
    public void onProgressChanged() {
        if (videoView != null) {
            int current = videoView.getCurrentAudioStream(-1);
            AudioChannel audio = new AudioChannel(videoView.getAudioSreamName(current), current);
            PlayToServerController.getInstance().sendMessage(new AudioChannelsUpdateCommand(audio).toJson());
        }
    }

    /**
     * The hidden flag comes from the caller; the track is whichever one the view currently
     * selects.
     */
    public void onSubtitleChanged(boolean hidden) {
        if (videoView != null) {
            PlayToServerController.getInstance().sendMessage(
                    new SubtitlesCommand(hidden, currentSubtitle()).toJson());
        }
    }

    private String getBitrate() {
        return playbackControl == null ? null : playbackControl.getBitrate();
    }

    private PlaybackState buildPlaybackState() {
        // Without a view, the status goes out with a null PlaybackState rather than stale numbers.
        if (videoView == null) {
            return null;
        }
        return new PlaybackState(videoView.getCurrentPosition(), videoView.getDuration(),
                videoView.getCurrentChapter(), videoView.getChapterCount(), subtitleEnabled,
                displayModeSetting, videoView.getDisplayMode() == 1, mediaId, mediaIndex,
                playToFile, posterUrl, mediaTitle, mediaUrl, localPath, remotePath, deviceId,
                mediaName, videoWidth, videoHeight, rotation);
    }

    private SubtitleTrack currentSubtitle() {
        // Callers check videoView for null before calling; this method does not.
        int current = videoView.getCurrentSubtitle(-1);
        return new SubtitleTrack(videoView.getSubtitleName(current), current, null);
    }

    /**
     * Plays the requested item in the running screen, with the same play type and extras that
     * PlayToService puts into the intent of a new one. A TV show without a file plays the episode
     * last played, or the first one.
     */
    @Override
    public void onStartPlay(StartPlayRequest request) {
        String file = request.file;
        // Any play mode other than 0 is treated as 1.
        int mode = request.playMode == 0 ? 0 : 1;
        if (file == null) {
            // Without a file only a TV show can start, and only when a control bar exists to load
            // its episodes; loading then continues in EpisodeListLoadTask.
            if (request.tvShowId > 0 && playbackControl != null) {
                playbackControl.loadEpisodes(new EpisodeListLoadTask(this, request, request.ip,
                        request.port, request.tvShowId, request.libraryId),
                        request.tvShowId, request.ip, request.port, request.libraryId);
            } else {
                // Any other request without a file is answered with an "error" status and no other
                // fields; playbackState is left unchanged.
                PlayerStatusCommand status = new PlayerStatusCommand(Build.MODEL, "error", null, null, null, null);
                PlayToServerController.getInstance().sendMessage(status.toJson());
            }
            return;
        }
        playToFile = file;
        // In mode 0 a .title file is cut back to its folder: "/disc/BDMV/00001.title" becomes
        // "/disc/BDMV", which currentPath then holds.
        if (mode != 1 && file.endsWith(".title")) {
            file = file.substring(0, file.lastIndexOf("/"));
        }
        int idx = request.tvShowId;
        // When MediaUtils.isDiscPath accepts the file, a TV show id above 0 gives 6 and otherwise
        // 4; a plain file gives 3 with a show id above 0 and 1 without, so tvShowId 0 with a plain
        // file gives 1.
        mediaType = MediaUtils.isDiscPath(file) ? (idx > 0 ? 6 : 4) : (idx > 0 ? 3 : 1);
        startItem(request, file, "vmf", mode);
        // Posted after startItem so the task sees this item's fields; the episode list passed here
        // is null.
        handler.post(new PlayVideoTask(this, request.port, idx, request.season, request.episode,
                request.quality, null, request.vtxport, request.tcpport, request.libraryId));
    }

    /**
     * Called by EpisodeStartListener once the episode to play is known.
     */
    void startEpisodePlayback(StartPlayRequest request, String fileId, String host, int port,
            int tvShowId, int season, int episode, List episodes, int libraryId) {
        // The result is used as path at index 0, media type as digits at 1 and request mode at 2;
        // a non-numeric type makes parseInt throw before any field is changed.
        String[] params = VideoPlayController.buildPlayParams(3, fileId);
        playToFile = fileId;
        mediaType = Integer.parseInt(params[1]);
        startItem(request, params[0], params[2], request.playMode == 0 ? 0 : 1);
        // Must follow startItem, which sets mediaId to request.ip; here the episode's host
        // replaces it.
        mediaId = host;
        handler.post(new PlayVideoTask(this, port, tvShowId, season, episode, request.quality,
                episodes, request.vtxport, request.tcpport, libraryId));
    }

    /**
     * Copies the request's title, ip, backdrop, thumbnail and names into the fields
     * buildPlaybackState reads; videoWidth, videoHeight, rotation, mediaIndex and
     * displayModeSetting keep their values.
     */
    private void startItem(StartPlayRequest request, String file, String requestMode, int mode) {
        currentPath = file;
        posterUrl = request.title;
        audioMode = requestMode;
        mediaId = request.ip;
        pendingSubtitle = null;
        subtitleEnabled = mode;
        mediaUrl = request.backdrop;
        mediaTitle = request.thumbnail;
        deviceId = request.deviceName;
        mediaName = request.serverName;
        // A new item starts at normal speed, so both rates go back to null.
        localPath = null;
        remotePath = null;
        AppLogger.info("CastPlayerController start " + file);
    }

    @Override
    public void onStopPlay() {
        // Posted like the control commands, so the stop is handled on the UI thread.
        handler.post(new ResumeTask(this));
    }

    @Override
    public void onControlPlay(ControlPlayRequest request) {
        // Each command is matched exactly, case included, and handed to its task class; an unknown
        // command is dropped without a reply.
        String command = request.command;
        if ("play".equals(command)) {
            handler.post(new StopAndNotifyTask(this));
        } else if ("pause".equals(command)) {
            handler.post(new ReleaseTask(this));
        } else if ("stop".equals(command)) {
            handler.post(new PlaybackStartTask(this));
        } else if ("seek".equals(command)) {
            // seekTo hands its own UI work to the UI thread.
            if (!TextUtils.isEmpty(request.value) && playbackControl != null) {
                try {
                    // A value that is not a whole number is ignored, as are an empty value and a
                    // missing control bar.
                    playbackControl.seekTo(Long.parseLong(request.value));
                } catch (NumberFormatException e) {
                }
            }
        } else if ("speed".equals(command)) {
            handler.post(new PlaybackRateTask(this, request));
        } else if ("volume".equals(command)) {
            handler.post(new VolumeAdjustTask(this, request));
        } else if ("chapter".equals(command)) {
            handler.post(new SetPositionTask(this, request));
        } else if ("3D".equals(command)) {
            handler.post(new StereoModeTask(this, request));
        } else if ("file".equals(command)) {
            handler.post(new ValueCheckTask(this, request));
        } else if ("color".equals(command)) {
            handler.post(new TextTask(this, request));
        } else if ("format".equals(command)) {
            handler.post(new TextSetTask(this, request));
        } else if ("size".equals(command)) {
            handler.post(new TrackSelectTask(this, request));
        } else if ("bottom".equals(command)) {
            handler.post(new SeekTask(this, request));
        } else if ("syncSub".equals(command)) {
            handler.post(new PlaybackSpeedTask(this, request));
        }
    }

    @Override
    public SeekStatusCommand getSeekStatus() {
        if (videoView == null) {
            // With no view, the reply is a SeekStatusCommand built without a position or duration.
            return new SeekStatusCommand();
        }
        return new SeekStatusCommand(videoView.getCurrentPosition(), videoView.getDuration());
    }

    @Override
    public GetAudioChannelsCommand getAudioChannels() {
        GetAudioChannelsCommand command = new GetAudioChannelsCommand();
        List<AudioChannel> channels = new ArrayList<>();
        AudioChannel current = null;
        // Read into a local once, so a disconnect during the loop cannot null the view halfway
        // through.
        RenterixVideoView view = videoView;
        if (view != null) {
            int count = view.getAudioStreamCount();
            int index = view.getCurrentAudioStream(-1);
            for (int i = 0; i < count; i++) {
                channels.add(new AudioChannel(view.getAudioSreamName(i), i));
            }
            // The current stream is reported only when its index lies within the list: with 2
            // streams, index 1 marks the second, while -1 or 2 leaves it null.
            if (index >= 0 && index < count) {
                current = channels.get(index);
            }
        }
        command.buildChannelList(channels, current);
        return command;
    }

    @Override
    public SetAudioChannelCommand setAudioChannel(SetAudioChannelCommand request) {
        handler.post(new IndexTask(this, request.index));
        // Returned at once as the reply, before the posted task has changed the stream.
        return request;
    }

    @Override
    public SubtitlesRequest getSubtitles() {
        SubtitlesRequest subtitles = new SubtitlesRequest();
        List<SubtitleTrack> tracks = new ArrayList<>();
        SubtitleTrack current = null;
        // Without a view, the reply is an empty list, no current track and hidden set to true.
        boolean hidden = true;
        if (videoView != null) {
            int count = videoView.getSubtitleCount(false);
            for (int i = 0; i < count; i++) {
                tracks.add(new SubtitleTrack(videoView.getSubtitleName(i), i, null));
            }
            current = currentSubtitle();
            hidden = !videoView.getSubtitleVisible();
        }
        subtitles.fillSubtitles(tracks, current, hidden);
        return subtitles;
    }

    @Override
    public SetSubTitleCommand setSubtitle(SetSubTitleCommand request) {
        handler.post(new OffsetIndexTask(this, request.index));
        // As with setAudioChannel, the reply echoes the request before the posted task applies the
        // change.
        return request;
    }

    @Override
    public void onSubtitleHide() {
        handler.post(new PauseTask(this));
    }

    @Override
    public GetChapterCommand getChapter() {
        // Gives 0 when no view is set.
        return new GetChapterCommand(videoView == null ? 0 : videoView.getCurrentChapter());
    }

    @Override
    public CurrentSubSettingRequest getCurrentSubSetting() {
        return new CurrentSubSettingRequest(subtitleColor, subtitleStyle, subtitleBottom,
                subtitleSize, subtitleDelay);
    }

    @Override
    public PlayerStatusRequest getPlayerStatus() {
        // Carries the same fields that sendPlaybackState broadcasts, but returns them as this
        // request's reply instead of broadcasting them.
        return new PlayerStatusRequest(Build.MODEL, STATE_NAMES[playbackState], audioMode,
                displayModeSetting, getBitrate(), buildPlaybackState());
    }

    @Override
    public void onVideoQualitySet(SetVideoQualityCommand command) {
        handler.post(new PairCallbackTask(this, command));
    }
}
