/*
 * Settings come from two directions. applyPlayConfig and resetPassthrough read stored choices from
 * the "Preferences" file of the org.selvevel.cloud.tv package context, and syncPlayerSettings
 * copies back what the player reports. Quality and bitrate live only in fields until
 * parseFormatVersion hands them to the view together with device and network data, just before
 * setVideoPath, so quality choices must be made before that call. Each subtitle setter writes the
 * field, the view and the panel in one step, keeping the three in step. The online subtitle chain
 * shares subtitleLoading, onlineSubtitles, subtitleIndex and subtitleDialog with the callback
 * classes in this package.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.ExternalSubtitlePopup;
import org.selvevel.cloud.tv.ui.view.FontSettings;
import org.selvevel.cloud.tv.ui.view.SubtitleSettingListener;
import org.selvevel.cloud.tv.ui.view.SubtitleSettingPopup;
import org.selvevel.player.RenterixVideoView;

import renterix.me.vms.lib.api.callback.ApiCallback;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.EpisodeCallback;
import renterix.me.vms.lib.api.callback.OnlineSubtitleCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.model.SubtitleDownloadResult;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.DeviceInfo;
import renterix.me.vms.lib.util.MediaUtils;

/**
 * Holds the playback settings for one player screen and pushes them into the RenterixVideoView. It
 * also drives the online subtitle search, list and download chain through the package-private
 * callback classes.
 */
public final class VideoPlayController extends AbstractController {


    /**
     * deviceResolution is written long side first, so a portrait 1080x1920 screen still gives
     * "1920x1080". languageNames maps the eight keys en … th to the names that applyPlayConfig
     * hands to the view. Any key not in this map looks up to null.
     */
    public VideoPlayController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
        int displayWidth = DeviceInfo.getScreenWidth(activity);
        int displayHeight = DeviceInfo.getScreenHeight(activity);
        if (displayWidth < displayHeight) {
            this.deviceResolution = displayHeight + "x" + displayWidth;
        } else {
            this.deviceResolution = displayWidth + "x" + displayHeight;
        }
        languageNames.clear();
        languageNames.put("en", "english");
        languageNames.put("fr", "french");
        languageNames.put("zh", "chinese");
        languageNames.put("de", "german");
        languageNames.put("es", "spanish");
        languageNames.put("ja", "japanese");
        languageNames.put("ko", "korean");
        languageNames.put("th", "thai");
    }

    private String sourcePath;
    private int sourceType;
    /**
     * These two values are sent with every loadSubtitleList and downloadSubtitle request. They
     * stay null and 0 until this is called.
     */
    public void setSourcePath(String sourcePath, int sourceType) {
        this.sourcePath = sourcePath;
        this.sourceType = sourceType;
    }
    private long startTime;
    /**
     * -1 marks "not set"; reset restores these values.
     */
    private int lastPosition = -1;
    private int displayWidth = -1;
    private int displayHeight = -1;
    private SubtitleReceiver actionReceiver;

    /**
     * The receiver listens for "action.send.data" broadcasts. release unregisters the receiver
     * held in actionReceiver.
     */
    public void registerActionReceiver() {
        actionReceiver = new SubtitleReceiver(this);
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("action.send.data");
        activity.registerReceiver(actionReceiver, actionFilter);
    }

    //=================play setting start==========================
    RenterixVideoView videoView;
    private SubtitleSettingPopup subtitlePanel;
    /**
     * A decimal string. parseFormatVersion parses it with Integer.parseInt, so it must stay
     * numeric.
     */
    private String bitrate = "4000";
    private String resolution;
    private String bitrateValue;
    /**
     * Menu labels rebuilt by applyPlayConfig. Their positions are the indexes that setQualityMode
     * expects.
     */
    private List<String> qualityOptions = new ArrayList<>();
    private String quality = "auto";
    private int subtitleSize = 20; // used to initialize the size of the font
    private int subtitleBottom = 6; // used to initialize the padding of the subtitles
    /**
     * These subtitle defaults are the same values that reset restores.
     */
    private float subtitleDelay = 0.0f;
    private String subtitleStyle = "normal";
    private String subtitleColor = "#ffffff";
    /**
     * Set by syncPlayerSettings when the view reports a nonzero open time. clearOpenTime and reset
     * clear it.
     */
    private boolean hasOpenTime = false;
    private HashMap<String, String> languageNames = new HashMap<>();

    /**
     * resetPassthrough recomputes this and audioOutputName from preferences.
     */
    private boolean passthroughEnabled = false;
    private String audioOutputName = "SELVEVEL:HDMI";
    private String outputType = "file";
    private int outputQuality = 0;
    /**
     * Read by applyPlayConfig. Type 0 offers an "original" quality entry, type 1 shifts
     * setQualityMode indexes, and parseFormatVersion picks decoder mode 1 only for type 1.
     */
    private int playerType = 0;
    private String deviceResolution;

    public void setVideoView(RenterixVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Must run before showPopupSubtitleView, which uses subtitlePanel without a null check.
     */
    public void createSubtitlePanel() {
        subtitlePanel = new SubtitleSettingPopup(activity);
    }

    /**
     * Pushes all five cached subtitle values into the panel at once. It does nothing before
     * createSubtitlePanel or after release.
     */
    public void updateSubtitlePanel() {
        if (subtitlePanel != null) {
            subtitlePanel.setAll(subtitleColor, subtitleStyle, subtitleSize,
                    subtitleBottom, subtitleDelay);
        }
    }

    /**
     * Reads the settings from the "Preferences" file of the org.selvevel.cloud.tv package. If that
     * package context cannot be created, the catch below ends the method and no setting is
     * applied, not even setMode.
     */
    public void applyPlayConfig(int optionType) {
        try {
            Context paysContext=getPlaybackContext();
            SharedPreferences sp = paysContext.getSharedPreferences("Preferences", 4);
            playerType = sp.getInt("player_type", 0);
            AppLogger.debug("VideoPlayController setPlayConfig playType " + playerType);
            AppLogger.debug("VideoPlayController setPlayConfig mode " + optionType);
            // optionType reaches the view unchanged, before any language setting.
            videoView.setMode(optionType);

            String audioStr = "";
            int audioIndex = sp.getInt("audio_lang", 0);
            // The stored audio_lang is an index into this array and must lie inside it. An
            // out-of-range index throws ArrayIndexOutOfBoundsException, which the
            // NameNotFoundException catch does not handle.
            audioStr = MediaUtils.getLanguageValues()[audioIndex];
            if ("original".equals(audioStr)) {
                videoView.setAudioLang("original");
            } else {
                // For "auto", the text of R.string.auto becomes the key for the languageNames
                // lookup. A value missing from languageNames hands null to setAudioLang.
                if ("auto".equals(audioStr)) {
                    audioStr = activity.getResources().getString(R.string.auto);
                }
                audioStr = languageNames.get(audioStr);
                videoView.setAudioLang(audioStr);
            }
            AppLogger.debug("VideoPlayController setPlayConfig audio " + audioStr);

            String subStr = "";
            int subIndex = sp.getInt("sub_lang", 0);
            subStr = MediaUtils.getLanguageValues()[subIndex];
            // "original" for subtitles means no subtitle language, and the subtitle is hidden.
            if ("original".equals(subStr)) {
                videoView.setSubLang("none");
                videoView.setSubtitleVisible(false);
            } else if ("auto".equals(subStr)) {
                String autoLang = activity.getResources().getString(R.string.auto);
                String subLang = languageNames.get(autoLang);
                videoView.setSubLang(subLang);
                videoView.setSubtitleVisible(true);
            } else {
                subStr = languageNames.get(subStr);
                videoView.setSubLang(subStr);
                videoView.setSubtitleVisible(true);
            }
            // In the auto branch subStr still reads "auto" here, not the mapped name.
            AppLogger.debug("VideoPlayController setPlayConfig subtitle " + subStr);
            // Default charset index is 7 only for a zh_CN locale, otherwise 0. A stored sub_char
            // value overrides either.
            int charDefault=0;
            Locale locale = activity.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String country = locale.getCountry();
            String local = language + "_" + country;
            if ("zh_CN".equals(local)) {
                charDefault = 7;
            }
            int subChar = sp.getInt("sub_char", charDefault);
            String[] charSets = MediaUtils.getCharsetValues();
            String subCharStr = charSets[subChar];
            videoView.setSubChar(subCharStr);

            int vmsQuality = sp.getInt("video_vms_type", 0);
            // the stored quality only applies to player type 0
            if (playerType != 0) {
                vmsQuality = 0;
            }

            // Only stored values 0, 1 and 2 are mapped. Any other value keeps the previous bitrate
            // and quality.
            switch (vmsQuality) {
                case 0:
                    bitrate = "4000";
                    quality = "auto";
                    break;
                case 1:
                    bitrate = "4000";
                    quality = "original";
                    break;
                case 2:
                    bitrate = "4000";
                    quality = "hd";
                    break;
                default:
                    break;
            }
            // Cleared first so repeated calls do not duplicate entries. With playerType 0 the list
            // has 10 labels, with "original" at index 1. Any other type gets 9 labels.
            qualityOptions.clear();
            String autoStr = activity.getString(R.string.quality_auto);
            qualityOptions.add(autoStr);
            if (playerType == 0) {
                String originalStr = activity.getString(R.string.quality_original);
                qualityOptions.add(originalStr);
            }
            qualityOptions.add("1080P 20Mbps");
            qualityOptions.add("1080P 12Mbps");
            qualityOptions.add("1080P 10Mbps");
            qualityOptions.add("1080P 8Mbps");
            qualityOptions.add("720P 4Mbps");
            qualityOptions.add("720P 3Mbps");
            qualityOptions.add("720P 2Mbps");
            qualityOptions.add("480P 1.5Mbps");

        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Only the bitrate and quality fields change here; the view sees them at the next
     * parseFormatVersion. Example: with playerType 1, menu index 1 ("1080P 20Mbps") becomes case
     * 2, giving bitrate 20000 and quality fullhd. Index 0 stays auto. An index past 9 leaves both
     * fields unchanged.
     */
    public void setQualityMode(int index) {
        // player type 1 has no "original" entry, so shift the index past it
        if (index > 0) {
            if (playerType == 1) {
                index = index + 1;
            }
        }
        switch (index) {
            case 0:
                bitrate = "4000";
                quality = "auto";
                break;
            case 1:
                bitrate = "4000";
                quality = "original";
                break;
            case 2:
                bitrate = "20000";
                quality = "fullhd";
                break;
            case 3:
                bitrate = "12000";
                quality = "fullhd";
                break;
            case 4:
                bitrate = "10000";
                quality = "fullhd";
                break;
            case 5:
                bitrate = "8000";
                quality = "fullhd";
                break;
            case 6:
                bitrate = "4000";
                quality = "hd";
                break;
            case 7:
                bitrate = "3000";
                quality = "hd";
                break;
            case 8:
                bitrate = "2000";
                quality = "hd";
                break;
            case 9:
                bitrate = "1500";
                quality = "sd";
                break;
            default:
                break;
        }
    }

    public int getPlayerType() {
        return playerType;
    }

    /**
     * With passthrough on, audio goes to HDMI when audio_out_type is 1 (its default) and to SPDIF
     * for any other value. With passthrough off, audio_out_type is ignored and the AudioTrack
     * output is used. If the package context cannot be created, setPassthrough is not called at
     * all.
     */
    @Override
    public void resetPassthrough() {
        try {

            Context paysContext=getPlaybackContext();
            SharedPreferences sp = paysContext.getSharedPreferences("Preferences", 4);
            int audioValue = sp.getInt("audio_out_type", 1);
            int pastValue = sp.getInt("pasthrough", 0);
            passthroughEnabled = pastValue != 0;
            if(pastValue !=0) {
                if (audioValue == 1) {
                    audioOutputName = "SELVEVEL:HDMI";
                } else {
                    audioOutputName = "SELVEVEL:SPDIF";
                }
                AppLogger.debug("VideoPlayController setAudioType open passthrough "+audioValue+" audioName " + audioOutputName);
            } else {
                audioOutputName = "AUDIOTRACK:AudioTrack";
                AppLogger.debug("VideoPlayController setAudioType closePassthrogh"+audioOutputName);
            }
            videoView.setPassthrough(passthroughEnabled, audioOutputName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * applyPlayConfig and resetPassthrough both read preferences through this context. Its
     * NameNotFoundException makes each of them skip every one of its settings.
     */
    private Context getPlaybackContext() throws PackageManager.NameNotFoundException {
        return activity.createPackageContext("org.selvevel.cloud.tv", Context.CONTEXT_IGNORE_SECURITY);
    }
    // ==================play setting end============================


    @Override
    public void activate() {
        // After the superclass activates, this controller is set again as listener on each of the
        // three request callbacks.
        super.activate();
        if (subtitleListLoader != null) {
            subtitleListLoader.setListener(this);
        }
        if (subtitleLoader != null) {
            subtitleLoader.setListener(this);
        }
        if (playlistLoader != null) {
            playlistLoader.setListener(this);
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }



    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }


    /**
     * null until syncPlayerSettings runs, and null again after reset.
     */
    public String getResolution() {
        return resolution;
    }

    public String getBitrateValue() {
        return bitrateValue;
    }

    public String getBitrate() {
        return bitrate;
    }

    /**
     * Stores the argument as bitrate. parseFormatVersion later parses it as an integer, so a
     * non-numeric value makes that call throw NumberFormatException.
     */
    public void onLetterSelected(String letter) {
        this.bitrate = letter;
    }

    public int getOutputQuality() {
        return outputQuality;
    }


    /**
     * Any exception from unregistering is swallowed, so release does not fail at this step when no
     * receiver was registered. After release, languageNames stays empty, since only the
     * constructor fills it, so a later applyPlayConfig would look up null for mapped languages.
     */
    public void release() {
        try {
            activity.unregisterReceiver(actionReceiver);
        } catch (Exception e) {
        }
        VmsRequests.releaseApiCallback();
        VmsRequests.releaseOnlineSubtitleCallback();
        VmsRequests.releaseEpisodeCallback();
        if (subtitlePanel != null) {
            subtitlePanel.clearListeners();
            subtitlePanel = null;
        }
        this.onlineSubtitles = null;
        this.qualityOptions.clear();
        this.languageNames.clear();
        this.messageDialog = null;
    }

    @Override
    public void onRequestError(Exception regionalErrorException, String e) {
    }

    /**
     * loadSubtitleList replaces this callback on every call with one built from the activity
     * instead of the application context.
     */
    private ApiCallback subtitleListLoader = VmsRequests.createApiCallback(activity.getApplicationContext(), this);
    public void loadSubtitleList(AsyncLoadTask<List<VidOnMeMode.Playlist>> callback, String type, String playPath) {
        subtitleListLoader =   VmsRequests.createApiCallback(activity, this);
        subtitleListLoader.setListener(this);
        subtitleListLoader.onPlaylists(callback,type, sourcePath,sourceType, playPath);
    }

    /**
     * Quality, bitrate, device resolution, network mode and client data all reach the view before
     * setVideoPath. playerType 1 selects decoder mode 1, and every other type selects mode 2.
     */
    public void parseFormatVersion(String playPath) {
        videoView.switchDecoderMode(playerType != 1 ? 2 : 1);
        videoView.setQuality(quality);
        videoView.setDeviceResolution(deviceResolution);
        // Throws NumberFormatException if bitrate is not a decimal integer, for example after
        // onLetterSelected stored text.
        videoView.setBitrate(Integer.parseInt(bitrate));
        String sessionId;
        // The view is told "wired" for a wired connection and "wifi" for anything else.
        if (DeviceInfo.isWiredConnection(activity)) {
            sessionId = "wired";
        } else {
            sessionId = "wifi";
        }
        videoView.setNetWorkMode(sessionId);
        String devicesName = Build.BRAND + "-" + Build.MODEL;
        PackageManager pm = activity.getPackageManager();
        PackageInfo packageInfo = null;
        // If the app's own package info cannot be read, only setClientVersion is skipped and the
        // path still opens.
        try {
            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            String appVersionName = packageInfo.versionName;
            AppLogger.debug("VideoPlayController createVideoView appVersionName" + appVersionName);
            videoView.setClientVersion(appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        videoView.setDeviceName(devicesName);
        videoView.setClientName("Cloud Tv");
        videoView.setDeviceType("box");
        videoView.setVideoPath(activity, playPath);
        // Re-applies the cached subtitle values to the panel for the new path.
        updateSubtitlePanel();
        if (videoView.getVisibility() == View.GONE) {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the view's current values into the fields, so the getters and the panel show what the
     * player actually uses.
     */
    public void syncPlayerSettings() {
        resolution = videoView.getResolution();

        bitrateValue = String.valueOf(videoView.getBitrate());
        outputType = videoView.getOutType();
        outputQuality = videoView.getOutQuality();

        hasOpenTime = videoView.getOpenTime() != 0;
        subtitleSize = videoView.getSubtitleSize();
        float base = videoView.getSubtitlePos();
        // The view reports a fraction, and times 100 gives the int kept in subtitleBottom: 0.25
        // gives 25. This mirrors setSubtitleBottom, which divides by 100. The cast truncates any
        // remainder.
        subtitleBottom = (int) (base * 100);
        subtitleDelay = videoView.getSubTitleDelay();
        int playColor = videoView.getSubtitleColor();
        AppLogger.debug("VideoSettingController playColor" + playColor);
        // The view's color int is compared with the parsed color of each of the five palette
        // entries. The first equal one wins; with no match, subtitleColor keeps its previous
        // value.
        for (int i = 0; i < subtitleColors.length; i++) {
            String colorStr = subtitleColors[i];
            int color1 = Color.parseColor(colorStr);
            AppLogger.debug("VideoSettingController playColor1" + color1);
            if (playColor == color1) {
                subtitleColor = colorStr;
                break;
            }
        }
        int style = videoView.getSubtitleStyle();
        // Codes 0, 1 and 2 are the ones setSubtitleStyle sends. Any other code leaves
        // subtitleStyle unchanged.
        switch (style) {
            case 0:
                subtitleStyle = "normal";
                break;
            case 1:
                subtitleStyle = "bold";
                break;
            case 2:
                subtitleStyle = "italic";
                break;
            default:
                break;
        }

        AppLogger.debug(" VideoSettingController getVmfInfo bitrate" + bitrateValue
                + " outQuality " + outputQuality
                + " playFileType " + outputType
                + " resolution " + resolution);
        AppLogger.debug(" VideoSettingController getSubtitleSetting size" + subtitleSize
                + " bottom " + subtitleBottom
                + " delay" + subtitleDelay
                + " color " + subtitleColor
                + " style " + subtitleStyle);
        updateSubtitlePanel();
    }

    public List<String> getQualityOptions() {
        return qualityOptions;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }


    /**
     * The bands are checked in order and the first match wins: 720x576 gives 480p, 1280x720 gives
     * 720p and 1920x1080 gives 1080p. A wide but short frame such as 1280x480 fails every 480p
     * band on width and lands in 720p.
     */
    public static String resolutionLabel(final int w, final int h) {
        String quality;
        if (w <= 720 && h <= 480)
            quality = "480p";
        else if (w <= 768 && h <= 576)
            quality = "480p";
        else if (w <= 960 && h <= 544)
            quality = "480p";
        else if (w <= 1280 && h <= 720)
            quality = "720p";
        else
            quality = "1080p";
        return quality;
    }

    /**
     * set subtitle color
     */
    public void setSubtitleColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, after
        // subtitleColor has already been assigned.
        AppLogger.debug("VideoPlayController setSubtitleColor" + color);
        subtitleColor = color;
        int color1 = Color.parseColor(color);
        videoView.setSubtitleColor(color1);
        if (subtitlePanel != null) {
            subtitlePanel.setColor(color);
        }
    }

    /**
     * set the size of the font
     */
    public void setSubtitleSize(int size) {
        subtitleSize = size;
        videoView.setSubtitleSize(subtitleSize);
        if (subtitlePanel != null) {
            subtitlePanel.setSize(subtitleSize);
        }
    }

    /**
     * set subtitle font style
     */
    public void setSubtitleStyle(String style) {
        AppLogger.debug("VideoPlayController setSubtitleStyle" + style);
        subtitleStyle = style;
        // An unrecognized style string is still stored and sent to the panel, but the view is not
        // updated.
        FontSettings fontSetting = new FontSettings();
        if ("bold".equals(subtitleStyle)) {
            fontSetting.typeface = Typeface.DEFAULT_BOLD;
            fontSetting.fontStyle = 1;
            videoView.setSubtitleStyle(1);
        } else if ("normal".equals(subtitleStyle)) {
            fontSetting.typeface = Typeface.DEFAULT;
            fontSetting.fontStyle = 0;
            videoView.setSubtitleStyle(0);
        } else if ("italic".equals(subtitleStyle)) {
            fontSetting.typeface = Typeface.MONOSPACE;
            fontSetting.fontStyle = 2;
            videoView.setSubtitleStyle(2);
        }
        if (subtitlePanel != null) {
            subtitlePanel.setStyle(style);
        }
    }

    /**
     * set subtitle padding
     */
    public void setSubtitleBottom(int bottom) {
        subtitleBottom = bottom;
        AppLogger.debug("setSubTitleButtom" + bottom);
        // The view takes a fraction, so bottom 6 becomes 0.06.
        videoView.setSubtitleBottom(0, bottom / 100f);
        if (subtitlePanel != null) {
            subtitlePanel.setBottom(subtitleBottom);
        }
    }

    /**
     * set subtitle delay
     */
    public void setSubtitleDelay(float delay) {
        AppLogger.debug("VideoPlayController setSubTitleDelay" + delay);
        subtitleDelay = delay;
        videoView.setSubTitleDelay(delay);
        if (subtitlePanel != null) {
            subtitlePanel.setDelay(subtitleDelay);
        }
    }

    /**
     * Needs createSubtitlePanel first and a non-null videoView, which the popup is centered on.
     */
    public void showPopupSubtitleView(SubtitleSettingListener listener) {
        subtitlePanel.setOnSettingChangedListener(listener);
        subtitlePanel.showAtLocation(videoView, Gravity.CENTER, 0, 0);
    }

    /**
     * Only colors in this list can be recovered by syncPlayerSettings.
     */
    private final String[] subtitleColors = new String[]{"#ffffff", "#ffff00", "#0000ff", "#9fa0a0", "#00ff00"};

    public boolean hasOpenTime() {
        return hasOpenTime;
    }

    public void clearOpenTime() {
        hasOpenTime = false;
    }


    /**
     * Restores the same subtitle and quality defaults as the field initializers. bitrate,
     * qualityOptions and playerType keep their current values.
     */
    public void reset() {
        lastPosition = -1;
        startTime = 0;
        displayWidth = -1;
        displayHeight = -1;
        resolution = null;
        bitrateValue = null;
        subtitleSize = 20;
        subtitleBottom = 6;
        subtitleDelay = 0.0f;
        subtitleStyle = "normal";
        subtitleColor = "#ffffff";
        hasOpenTime = false;
        quality = "auto";
    }

    /**
     * For disc paths, file type 3 becomes 6 and type 2 becomes 5; other types pass through.
     * Example: a disc path with type 2 gives {path, "5", "vmf"}.
     */
    public static String[] buildPlayParams(int fileType, String playPath) {
        boolean shouldPlayDec = MediaUtils.isDiscPath(playPath);
        if (shouldPlayDec) {
            if (fileType == 3) {
                fileType = 6;
            } else if (fileType == 2) {
                fileType = 5;
            }
        }
        return new String[]{playPath, String.valueOf(fileType), "vmf"};
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public int getSubtitleSize() {
        return subtitleSize;
    }

    public int getSubtitleBottom() {
        return subtitleBottom;
    }

    public float getSubtitleDelay() {
        return subtitleDelay;
    }


    public EpisodeCallback playlistLoader = VmsRequests.createEpisodeCallback(activity.getApplicationContext(), this);

    public void loadPlaylistEpisodes(AsyncLoadTask<List<VidOnMeMode.EpisondesData>> callback, int seazon, String tag, int filter, int page, String from) {
        playlistLoader.loadEpisodes(callback, seazon, tag, filter, page, from);
    }

    /**
     * True from searchOnlineSubtitles until the chain ends, either with no hits in
     * SubtitleSearchCallback or when SubtitleListCallback runs. showSubtitleChooser shows a
     * loading state while it is set.
     */
    boolean subtitleLoading = false;
    OnlineSubtitleCallback subtitleLoader = VmsRequests.createOnlineSubtitleCallback(activity.getApplicationContext(), this);

    /**
     * Clearing onlineSubtitles first keeps a chooser opened during the search from showing an
     * earlier list. The request itself gets mediaName, mediaId and seasonIndex. subLang travels
     * only inside the callback, to the list request.
     */
    public void searchOnlineSubtitles(final String mediaName,final int mediaId,final String subLang,final String seasonIndex) {

        onlineSubtitles = null;
        subtitleLoading = true;
        subtitleLoader.searchSubtitles(new SubtitleSearchCallback(this, mediaName, mediaId, subLang, seasonIndex), mediaName,mediaId,seasonIndex);
    }

    /**
     * Non-null only while the chooser popup is open; SubtitleDialogDismissListener clears it.
     */
    ExternalSubtitlePopup subtitleDialog;

    /**
     * If a search is in flight, the popup shows a loading state. If a list has already arrived, it
     * is shown at once; otherwise SubtitleListCallback fills it later.
     */
    public void showSubtitleChooser(String title, String filePath) {
        subtitleDialog = new ExternalSubtitlePopup(activity, title,
                new SubtitleSelectListener(this), filePath);
        subtitleDialog.setOnDismissListener(new SubtitleDialogDismissListener(this));
        subtitleDialog.showAt(videoView);
        if (subtitleLoading) {
            subtitleDialog.showLoading();
        }
        if (onlineSubtitles != null) {
            subtitleDialog.setOnlineSubtitles(onlineSubtitles);
        }
    }


    /**
     * subtitleIndex comes from the first hit of the latest search and is 0 until a search has
     * returned a hit. SubtitleDownloadCallback handles the result.
     */
    public void downloadSubtitle(String sldoc, String idslang, String impressions,
                                  String subfilename, String moviefilename) {
        subtitleLoader.downloadSubtitle(downloadCallback,sourcePath, sourceType, subtitleIndex,
                sldoc, idslang, impressions, subfilename, moviefilename);
    }

    AsyncLoadTask<List<VidOnMeMode.OnlineSubtitleList>> onlineSubtitleCallback = new SubtitleListCallback(this);

    List<VidOnMeMode.OnlineSubtitleList> onlineSubtitles;
    /**
     * Id of the first hit of the latest search, set by SubtitleSearchCallback.
     */
    int subtitleIndex;

    AsyncLoadTask<SubtitleDownloadResult> downloadCallback = new SubtitleDownloadCallback(this);

    /**
     * The error broadcast with error.code 0 goes out first. Then result code 100 is set before the
     * activity finishes.
     */
    public void finishWithError() {
        Intent intent = new Intent();
        intent.setAction("action.send.play.error");
        intent.putExtra("error.code", 0);
        activity.sendBroadcast(intent);
        activity.setResult(100);
        activity.finish();
    }

    /**
     * A null or empty path does nothing and leaves the view's visibility as it was. Otherwise the
     * view is made visible before loading starts, and BackdropImageCallback receives the image.
     * Images are cached on disk only and decoded as RGB_565 with power-of-two downsampling.
     */
    public void loadBackdrop(String path,ImageView backdrop,String host,int port) {
        if (!TextUtils.isEmpty(path)) {
            DisplayImageOptions setting = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .considerExifParams(true)
                    .resetViewBeforeLoading(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // The image path is URL-encoded as UTF-8 and appended after "/image/" on the given
            // host and port.
            String posterUrl = "http://" + host + ":" + port + "/image/"+ ImageUrls.encode(path, "UTF-8");
            backdrop.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(posterUrl, setting, new BackdropImageCallback(this, backdrop));
        }
    }

    /**
     * An empty backdropUrl only hides the view. Otherwise the shown bitmap is recycled and
     * detached before hiding, so nothing may draw that bitmap again. Clearing the drawable's
     * callback stops it from referring back to the view.
     */
    public static void hideBackdrop(ImageView backdrop,String backdropUrl) {
        if (TextUtils.isEmpty(backdropUrl)) {
            backdrop.setVisibility(View.GONE);
        } else {
            if (backdrop != null) {
                Drawable bd = backdrop.getDrawable();
                if (bd != null && bd instanceof BitmapDrawable) {
                    AppLogger.debug("VideoPlayController hideBackdrop recyce");
                    Bitmap tempBitmap = ((BitmapDrawable) bd).getBitmap();
                    if (tempBitmap != null) {
                        tempBitmap.recycle();
                    }
                }
                backdrop.setImageBitmap(null);
                if (bd != null) {
                    bd.setCallback(null);
                }
                backdrop.setVisibility(View.GONE);
            }
        }
    }

}
