/*
 * Shows a playback control overlay for a TV player in its own panel window above an anchor view: a
 * seek bar, position and duration labels, a play/pause icon, a QR image, and labelled lines for
 * audio and subtitle tracks, resolution, bitrate, playlist and chapter. The one-argument
 * constructor builds the window; setAnchorView then inflates and binds the child views, and
 * setMediaPlayer and setCommantrol supply the player and the info source. show attaches the window
 * and posts handler messages; hide detaches it and clears them. Key events drive play, pause,
 * chapter jumps and stepwise seeking: left and right move a local target position while isSeeking
 * stops updateProgress, and the key-up commits it with seekTo. Progress is kept on a 0..1000 seek
 * bar scale, with a floating time label placed over the thumb.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.ChannelItemData;
import org.selvevel.cloud.tv.domain.MediaInfo;
import org.selvevel.player.controller.ICorePlayerControl;

import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.BitmapUtils;

public class MediaController extends FrameLayout {
    /**
     * Must be set through setMediaPlayer before any key event or updatePlayButton call, since
     * those call it directly; only updateProgress checks it for null.
     */
    ICorePlayerControl player;
    /**
     * Source of the track, quality, bitrate and chapter data read by show, setRate,
     * updateChapterView and the non-detected path of setResulution; set by setCommantrol and
     * dropped by release.
     */
    private ControllerView playerInfo;
    /**
     * Width of seekTimeLabel sampled on each updateSeekLabel; half of it is subtracted so the
     * label is centred over the thumb.
     */
    int timeLabelWidth;
    private int anchorX;
    private ControllerMarker dismissListener;
    /**
     * The value 10 makes show skip the track and chapter lines, and makes setResulution, setRate,
     * setPlaylistTitle and updateChapterView hide their line instead.
     */
    private int type;

    private Context context;
    /**
     * anchor view
     */
    private View anchorView;
    /**
     * Parent View
     */
    private View controllerView;
    /**
     * Set only by the XML constructor, so that onFinishInflate binds the children declared in XML;
     * the code-built constructor leaves it null and binding waits for setAnchorView.
     */
    private View rootView;
    /**
     * Prepare to show Window
     */
    private Window popupWindow;
    /**
     * Root view of popupWindow; this, not the controller itself, is what windowManager adds and
     * removes, and it takes the touch listener.
     */
    View decorView;
    /**
     * True from the addView in show until the removeView in hide; show checks it so the window is
     * never added twice.
     */
    boolean isShowing;
    /**
     * While true, updateProgress returns 0 without reading the player, so a key-driven target in
     * currentPosition is not overwritten; set on left/right key-down, cleared by resumeUpdates or,
     * in decoder mode 1, right after the seek is committed.
     */
    boolean isSeeking;
    WindowManager windowManager;
    /**
     * Filled only by the one-argument constructor; updateWindowPosition rewrites width, x and y
     * before every add.
     */
    WindowManager.LayoutParams windowParams;
    private RelativeLayout controlBar;
    private TextView titleView;
    private TextView resolutionView;
    private TextView rateView;
    private TextView subtitleView;
    private TextView audioView;
    private TextView playlistView;
    private TextView chapterView;
    private ImageView logoView;
    private SeekBar seekBar;
    TextView positionView;
    TextView seekTimeLabel;
    private TextView durationView;
    /**
     * formatter writes into formatBuilder; formatTime empties the builder before each use so
     * results do not pile up.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    private ImageView playPauseIcon;
    private LinearLayout qrCodeView;
    /**
     * Both in milliseconds, last read from the player by updateProgress; during key seeking
     * currentPosition holds the pending target instead of the real position.
     */
    private long duration;
    private long currentPosition;
    /**
     * Event time of the first key-down of a held seek, or 0 when no hold is in progress;
     * getKeySeekFactor measures hold length against it.
     */
    private long seekStartTime;
    /**
     * One instance reused for every label move; only its leftMargin changes.
     */
    private LinearLayout.LayoutParams timeLabelParams;
    /**
     * 设置是否显示二维码
     */
    private boolean showQrCode = true;
    
    
    /**
     * Each listener is built with this controller; the touch listener goes on decorView, the
     * layout listener on the anchor view and the seek listener on seekBar.
     */
    private View.OnTouchListener touchListener = new MediaControllerTouchListener(this);
    private View.OnLayoutChangeListener layoutListener = new LayoutChangeListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new MediaControllerSeekListener(this);
    

    /**
     * Used when the controller is inflated from XML; it creates no window, so the window members
     * stay unset on this path.
     */
    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        this.context = context;
    }
    
    

    @Override
    public void onFinishInflate() {
        // rootView is this controller here, so the lookups in bindViews find the XML children.
        if (rootView != null) {
            bindViews(rootView);
        }
    }



    /**
     * A context for the app package, so the same preferences file is read and written whichever
     * context created the view; throws if that package is not installed.
     */
    private Context getAppContext() throws PackageManager.NameNotFoundException {
        return context.createPackageContext("org.selvevel.cloud.tv", Context.CONTEXT_IGNORE_SECURITY);
    }
    
    boolean hasSeeked = false;
    /**
     * True from a left/right key-down until the matching key-up commits the seek; key-ups with no
     * preceding down do nothing.
     */
    boolean keySeeking = false;

    /**
     * Posted message codes 1, 2 and 6 come from show and resumeUpdates and are removed by hide and
     * the key handling; their effects live in MediaControllerHandler.
     */
    final MediaControllerHandler handler = new MediaControllerHandler(this);

    public MediaController(Context context) {
        super(context);
        this.context = context;
        // Top-left gravity makes x and y absolute screen offsets; the panel type keeps it tied to
        // the app, and FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows
        // behind it.
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.x = 0;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        windowParams.token = null;
        windowParams.windowAnimations = 0;
        // The window must exist before the preference read; if that read fails, showQrCode keeps
        // its default of true.
        initWindow();

        try {
            Context appContext = getAppContext();
            SharedPreferences settings = appContext.getSharedPreferences(
                    "renterix.me.pre",
                    Context.MODE_MULTI_PROCESS);
            showQrCode = settings.getBoolean(
                    "is_show_qr_code", true);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Creates the bare Window through the internal PolicyManager, sets it up full-screen and
     * transparent with this view as content, and makes the controller focusable so key events
     * reach dispatchKeyEvent.
     */
    private void initWindow() {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        try {
            Class<?> myclass = Class
                    .forName("com.android.internal.policy.PolicyManager");
            Method[] methods = myclass.getMethods();
            Method mthod_call = null;
            // Keeps the last public method whose name ends with makeNewWindow; the branch below
            // calls it statically with (context, false) or (context) depending on its parameter
            // count.
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().endsWith("makeNewWindow")) {
                    mthod_call = methods[i];
                }
            }
            if (mthod_call.getParameterTypes().length == 2) {
                popupWindow = (Window) mthod_call.invoke(myclass, context,
                        false);
            } else {
                popupWindow = (Window) mthod_call
                        .invoke(myclass, new Object[] { context });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A window needs a WindowManager before addView; the null token and app name rely on
        // windowParams for placement.
        popupWindow.setWindowManager(windowManager, null, null);
        popupWindow.requestFeature(Window.FEATURE_NO_TITLE);
        popupWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decorView = popupWindow.getDecorView();
        decorView.setOnTouchListener(touchListener);
        popupWindow.setContentView(this);
        popupWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // While the media controller is up, the volume control keys should
        // affect the media stream type
        popupWindow.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    /**
     * Sizes decorView within the anchor's bounds and aligns its bottom edge with the anchor's
     * bottom.
     */
    final void updateWindowPosition() {
        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        decorView.measure(MeasureSpec.makeMeasureSpec(anchorView.getWidth(),
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
                anchorView.getHeight(), MeasureSpec.AT_MOST));

        // An alias, so the writes below land in windowParams used by show.
        final WindowManager.LayoutParams p = windowParams;
        p.width = anchorView.getWidth();
        // Because width equals the anchor width, the centring term is 0 and x is the anchor's left
        // edge.
        p.x = location[0]
                + ((anchorView.getWidth() - p.width) / 2);
        // Example: anchor at y 0 with height 1080 and a measured decor height of 200 gives y =
        // 880.
        p.y = location[1] + anchorView.getHeight()
                - decorView.getMeasuredHeight();
    }

    public void setMediaPlayer(ICorePlayerControl player) {
        this.player = player;
        // Refreshes the play/pause state at once, which calls the new player.
        updatePlayButton();
    }

    /**
     * Set the view that acts as the anchor for the control view. This can for
     * example be a VideoView, or your Activity's main view.
     * 
     * @param view
     *            The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(View view) {
        // Moves the layout listener from the old anchor to the new one; a null view just detaches
        // it.
        if (anchorView != null) {
            anchorView.removeOnLayoutChangeListener(layoutListener);
        }
        anchorView = view;
        if (anchorView != null) {
            anchorView.addOnLayoutChangeListener(layoutListener);
        }
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each call inflates a fresh media_controller layout, so old children are removed first to
        // avoid stacking layouts.
        removeAllViews();
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflate.inflate(R.layout.media_controller, null);
        bindViews(controllerView);
        addView(controllerView, frameParams);
    }

    /**
     * Looks up every child by id, wires the seek bar, prepares the time formatter and label
     * params, and loads the locale-specific QR image into logoView.
     */
    private void bindViews(View controllerView) {
        controlBar = (RelativeLayout) controllerView
                .findViewById(R.id.controlBar);
        playPauseIcon = (ImageView) controllerView
                .findViewById(R.id.playPauseIcon);
        qrCodeView = (LinearLayout) controllerView
                .findViewById(R.id.mQrCodeView);
        logoView = (ImageView) controllerView.findViewById(R.id.mLogo);
        titleView = (TextView) controllerView
                .findViewById(R.id.currentVideoName);
        resolutionView = (TextView) controllerView
                .findViewById(R.id.mResolution);
        rateView = (TextView) controllerView
                .findViewById(R.id.mRate);
        subtitleView = (TextView) controllerView
                .findViewById(R.id.showSubtitles);
        audioView = (TextView) controllerView.findViewById(R.id.showLanguages);
        playlistView = (TextView) controllerView
                .findViewById(R.id.showPlaylist);
        chapterView = (TextView) controllerView
                .findViewById(R.id.showChapter);
        seekTimeLabel = (TextView) controllerView
                .findViewById(R.id.seekTimeLabel);
        seekBar = (SeekBar) controllerView
                .findViewById(R.id.videoControllerSeekBar);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekListener);
            seekBar.requestFocus();
            // A 0..1000 scale, so progress is per-mille of duration; updateProgress and
            // refreshSeekProgress compute the same scale.
            seekBar.setMax(1000);
        }
        durationView = (TextView) controllerView
                .findViewById(R.id.controllbarDurationText);
        positionView = (TextView) controllerView
                .findViewById(R.id.controllbarPositionText);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        timeLabelParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        
        // Registered on the seek bar so the label position can be refreshed when it draws.
        seekBar.getViewTreeObserver().addOnPreDrawListener(new MediaControllerPreDrawListener(this));
        
        Locale locale =  context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String lang=language+"_"+country;
        
        int resId;
        // Only the exact language_country pair zh_CN takes the first image; every other locale,
        // including other zh regions, takes the English one.
        if ("zh_CN".equals(lang)) {
            resId = R.drawable.qrcode_img;
        } else {
            resId = R.drawable.qrcode_img_en;
        }
        
        // An OutOfMemoryError while decoding is swallowed, leaving logoView without an image.
        try {
            Bitmap qrcode = BitmapUtils.loadBitmap(context, resId);
            logoView.setImageBitmap(qrcode);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Places seekTimeLabel over the thumb. Example: drawable right bound 800, progress 250 (0.25),
     * seek bar x 100 and label width 60 give a margin of 200 + 100 - 30 = 270.
     */
    final void updateSeekLabel() {
        timeLabelWidth = seekTimeLabel.getWidth();
        final int width = seekBar.getProgressDrawable().getBounds().right;
        final double relativePos = (seekBar.getProgress() / 1000.0);

        int[] seekBarCoords = new int[2];
        seekBar.getLocationOnScreen(seekBarCoords);
        anchorX = seekBarCoords[0];
        int pos = (int) (width * relativePos + anchorX - timeLabelWidth / 2);
        timeLabelParams.leftMargin = pos;
        seekTimeLabel.setText(formatTime(currentPosition));
        seekTimeLabel.setLayoutParams(timeLabelParams);
    }

    /**
     * Show the controller on screen and refresh its track and chapter info.
     * A non-zero timeout schedules it to go away after that many milliseconds.
     */
    public final void show(int timeout) {
        // Without an anchor nothing is attached, but the play button and messages below are still
        // handled.
        if (!isShowing && anchorView != null) {
            updateProgress();
            updateWindowPosition();
            windowManager.addView(decorView, windowParams);
            isShowing = true;
        }
        updatePlayButton();
        // Message 2 is posted on every show; message 1 is rescheduled only for a non-zero timeout,
        // and the removal first means the latest call sets the delay.
        handler.sendEmptyMessage(2);

        Message msg = handler.obtainMessage(1);
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
        // Message 6 is queued 5000 ms out on every call, whatever the timeout.
        handler.sendEmptyMessageDelayed(6, 5000);
        
        if (type != 10) {
            if (type == 10) {
                audioView.setVisibility(View.GONE);
            } else {
               // The audio line uses this info's type as a zero-based index and its id as the
               // total.
               MediaInfo episodeInfo = playerInfo.getCurrentSubtitleInfo();
               String audioStr = getResources().getString(R.string.audio_tracks);
               int colorBlue = getResources().getColor(R.color.text_blue);
               if (episodeInfo.checked) {
                   String title = episodeInfo.title;
                   int num = episodeInfo.type;
                   if (TextUtils.isEmpty(title)) {
                        // Pads index + 1 to three digits: type 4 gives Unknown 005, 9 gives
                        // Unknown 010, 99 gives Unknown 100.
                        if (num >= 99) {
                            title = "Unknown " + (num + 1);
                        } else if (num >= 9) {
                            title = "Unknown 0" + (num + 1);
                        } else {
                            title = "Unknown 00" + (num + 1);
                        }
                   }
                   
                   // Example: type 2, id 5 and an empty title give label:(3/5)Unknown 003; only
                   // the label and colon are blue.
                   SpannableStringBuilder ssb = new SpannableStringBuilder(audioStr + ":(" + (num + 1) + "/" + episodeInfo.id + ")" + title);
                   ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (audioStr + ":").length(),
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                   audioView.setText(ssb);
               } else {
                   // When checked is false, the line shows the load-error string after the label.
                   String loadFail = getResources().getString(R.string.resource_load_error);
                   SpannableStringBuilder ssb = new SpannableStringBuilder(audioStr + ":" + loadFail);
                   ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (audioStr + ":").length(),
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                   audioView.setText(ssb);
               }
            }
            
            if (type == 10) {
                subtitleView.setVisibility(View.GONE);
            } else {
                // The subtitle line uses parentId as the zero-based index and id as the total,
                // padding an empty title the same way as the audio line.
                ChannelItemData movieInfo = playerInfo.getCurrentAudioInfo();
                String enStr = getResources().getString(R.string.subtitle_tracks);
                int colorBlue = getResources().getColor(R.color.text_blue);
                String subTitile = movieInfo.title;
                int addr = movieInfo.parentId;
                if (TextUtils.isEmpty(subTitile)) {
                    if (addr >= 99) {
                        subTitile = "Unknown " + (addr + 1);
                    } else if (addr >= 9) {
                        subTitile = "Unknown 0" + (addr + 1);
                    } else {
                        subTitile = "Unknown 00" + (addr + 1);
                    }
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(enStr + ":(" + (addr + 1) + "/" + movieInfo.id + ")" + subTitile);
                ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (enStr + ":").length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subtitleView.setText(ssb); 
             }
            
            // The chapter line is refreshed on every show outside type 10.
            updateChapterView();
        }
    }

    public final boolean isShowing() {
        return isShowing;
    }

    /**
     * Detaches the window and drops every queued handler message, so a pending timeout cannot fire
     * after hiding.
     */
    public final void hide() {
        if (anchorView != null) {
            Log.w("MediaController", "hide");
            if (isShowing) {
                try {
                    handler.removeMessages(6);
                    handler.removeMessages(2);
                    handler.removeCallbacksAndMessages(null);
                    windowManager.removeView(decorView);
                } catch (IllegalArgumentException ex) {
                    Log.w("MediaController", "already removed");
                }
                isShowing = false;
                if (dismissListener != null) {
                    ControllerMarker listener = dismissListener;
                }
            }
        }
    }

    /**
     * Converts milliseconds to H:MM:SS when at least an hour, else MM:SS. Example: 3725000 gives
     * 1:02:05; 125000 gives 02:05.
     */
    public final String formatTime(long millis) {

        int totalSeconds = (int) (millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The formatter appends to formatBuilder, so it must be emptied or earlier results would
        // prefix this one.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes,
                seconds).toString() : formatter.format("%02d:%02d", minutes,
                seconds).toString();
    }

    /**
     * Reads position and duration from the player, updates the seek bar and both labels, and
     * returns the position; returns 0 with no player or while seeking.
     */
    final long updateProgress() {
        if (player == null || (isSeeking)) {
            return 0;
        }

        currentPosition = player.getCurrentPosition();
        duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                final long pos = 1000L * currentPosition / duration;
                seekBar.setProgress((int) pos);
            }
        }

        if (durationView != null) {
            durationView.setText(formatTime(duration));
        }
        if (positionView != null) {
            positionView.setText(formatTime(currentPosition));
        }
        
        // Moves the floating label even when duration is 0 and the bar was left unchanged.
        updateSeekLabel();
        
        return currentPosition;
    }

    /**
     * Any touch re-shows the overlay with the default 5000 ms timeout and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(DEFAULT_TIMEOUT);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Re-shows the overlay but returns false, so the trackball event continues to other
        // handlers.
        show(DEFAULT_TIMEOUT);
        return false;
    }
    
    private static final int DEFAULT_TIMEOUT = 5000;
    
    /**
     * Handles remote and keyboard keys on the overlay; most branches consume the key, and only
     * volume up, mute, camera and unlisted keys go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        AppLogger.log("MediaControll dispatchKeyEvent" + event.getAction());
        // True only for the first down event of a press, so toggles do not repeat while a key is
        // held.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        AppLogger.log("MediaControll dispatchKeyEvent" + uniqueDown);
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (uniqueDown) {
                // Play/pause toggles on the first down only, but every event of these keys is
                // consumed.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
                updatePlayButton();
                show(DEFAULT_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // When paused, confirm resumes and hides the overlay; when playing, confirm pauses,
            // except MEDIA_PLAY, which never pauses.
            if (uniqueDown && !player.isPlaying()) {
                player.resume();
                updatePlayButton();
                hide();
            } else if (uniqueDown && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY) {
                // Dropping message 1 cancels the pending timeout, so the paused overlay stays up.
                handler.removeMessages(1);
                player.pause();
                updatePlayButton();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Every down event, repeats included, steps the target; the key-up then commits it.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                show(DEFAULT_TIMEOUT);
                isSeeking = true;
                keySeeking = true;
                handler.removeMessages(2);
                float keySpeedUp = getKeySeekFactor(event);
                // The step is (factor + 2) thousandths of duration. Example: a first press on a
                // 3600000 ms video gives 3 × 3600 = 10800 ms back.
                keySpeedUp += 2.0f;
                // Clamped so the target never goes below 0.
                if (currentPosition <= 0) {
                    currentPosition = 0;
                } else {
                    currentPosition = Math.max(0, (long) (currentPosition - keySpeedUp * duration / 1000.0f));
                }
                positionView.setText(formatTime(currentPosition));
                refreshSeekProgress();
            } else if (keySeeking) {
                seekStartTime = 0;
                keySeeking = false;
                player.seekTo(currentPosition);
                if (!player.isPlaying()){
                    player.resume();
                    updatePlayButton();
                }
                
                // Outside decoder mode 1, isSeeking stays true until resumeUpdates clears it, so
                // updateProgress stays stopped meanwhile.
                if (player.getDecoderMode() == 1) {
                    isSeeking = false;
                }
                show(DEFAULT_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                AppLogger.log("MediaControll dispatchKeyEvent"
                        + uniqueDown);
                show(DEFAULT_TIMEOUT);
                isSeeking = true;
                keySeeking = true;
                handler.removeMessages(2);
                float keySpeedUp = getKeySeekFactor(event);
                keySpeedUp += 2.0f;
                // Mirrors the left step forward and clamps the target at duration.
                currentPosition = (long) (keySpeedUp * duration / 1000.0f + currentPosition);
                if (currentPosition >= duration) {
                    currentPosition = duration;
                }
                positionView.setText(formatTime(currentPosition));
                refreshSeekProgress();
            } else if (keySeeking) {
                seekStartTime = 0;
                keySeeking = false;
                player.seekTo(currentPosition);
                if (!player.isPlaying()){
                    player.resume();
                    updatePlayButton();
                }
                
                if (player.getDecoderMode() == 1) {
                    isSeeking = false;
                }
                show(DEFAULT_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // Stop and pause never resume; they pause only if playing, cancelling the pending
            // timeout, and otherwise just refresh the icon.
            if (uniqueDown && !player.isPlaying()) {
                updatePlayButton();
            } else if (uniqueDown) {
                handler.removeMessages(1);
                player.pause();
                updatePlayButton();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_CAMERA) {

            // Passed on so the window's volume and camera handling still applies.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {

            // Back and menu hide on the first down, and the key is consumed by the return at the
            // end either way.
            if (uniqueDown) {
                hide();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // A visible QR view is dismissed for good by saving false to the shared preferences;
            // this check ignores the repeat count.
            if (qrCodeView.getVisibility() == View.VISIBLE) {
                try {
                    Context appContext = getAppContext();
                    SharedPreferences settings = appContext.getSharedPreferences(
                            "renterix.me.pre",
                            Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("is_show_qr_code", false);
                    editor.commit();
                    showQrCode = false;
                    qrCodeView.setVisibility(View.GONE);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (uniqueDown && player.isPlaying()) {
                // While playing, down asks the player for the next chapter and up for the
                // previous; no bounds are checked here.
                int currentChapter = player.getCurrentChapter();
                currentChapter++;
                player.seekChapter(currentChapter);
                show(DEFAULT_TIMEOUT);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (uniqueDown && player.isPlaying()) {
                int currentChapter = player.getCurrentChapter();
                currentChapter--;
                player.seekChapter(currentChapter);
                show(DEFAULT_TIMEOUT);
            }
        } else {
            // Every other key, volume down included, goes to the superclass.
            return super.dispatchKeyEvent(event);
        }

        return true;
    }

    /**
     * Returns 1 for the first event of a hold and remembers its time, then the seconds held so
     * far. Example: an event 2000 ms after the first returns 2.0, which the caller makes 4.
     */
    private float getKeySeekFactor(KeyEvent event) {
        float keySpeedUp = 1;
        if (seekStartTime == 0) {
            seekStartTime = event.getEventTime();
        } else {
            long current = event.getEventTime();
            long old = seekStartTime;
            float step = current - old;
            keySpeedUp = step / 1000;
        }
        return keySpeedUp;
    }

    /**
     * Playing hides the icon and QR view and sets a solid bar colour; paused shows the icon and
     * bar drawable, and shows the QR view only if showQrCode is true.
     */
    final void updatePlayButton() {
        if (playPauseIcon != null) {
            if (player.isPlaying()) {
                playPauseIcon.setVisibility(View.GONE);
                qrCodeView.setVisibility(View.GONE);
                int newColor = getResources().getColor(R.color.bg_controller_bar_play);
                controlBar.setBackgroundColor(newColor);
            } else {
                playPauseIcon.setVisibility(View.VISIBLE);
                controlBar.setBackgroundResource(R.drawable.controller_bar);
                qrCodeView.setVisibility(showQrCode ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows the pending target in the floating label and on the bar, using duration read fresh
     * from the player; with no known duration only the label text changes.
     */
    private void refreshSeekProgress() {
        String progress = formatTime(currentPosition);
        seekTimeLabel.setText(progress);

        long duration = player.getDuration();
        if (duration > 0) {
            long pos = 1000L * currentPosition / duration;
            seekBar.setProgress((int) pos);
            updateSeekLabel();
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports accessibility events and node info under this class's name.
        event.setClassName(MediaController.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MediaController.class.getName());
    }
    
    /**
     * Stored for the overlay's dismissal; release clears it.
     */
    public void setOnMentrollerDissmisListener(ControllerMarker marker) {
        dismissListener = marker;
    }
    
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Formats the resolution line. With detection on and a WIDTHxHEIGHT string, the size maps to a
     * name, e.g. 1920x1080 gives 1080p; a string without x is shown as given, and an empty one
     * changes nothing.
     */
    public void setResulution(String resulition, boolean isUseDetected) {
        if (type == 10) {
            resolutionView.setVisibility(View.GONE);
        } else {
            String mResolutionStr = getResources().getString(R.string.resolution);
            if (!TextUtils.isEmpty(resulition) && isUseDetected) {
                String detectStr = getResources().getString(R.string.online_detect);
                String name = resulition;
                // The detected path parses both parts as integers, so a string containing x must
                // hold numbers on both sides.
                if (resulition.contains("x")) {
                    String width = resulition.split("x")[0];
                    String height = resulition.split("x")[1];
                    name = getResolutionName(Integer.parseInt(width), Integer.parseInt(height));
                }
                
                int colorBlue = getResources().getColor(R.color.text_blue);
                SpannableStringBuilder ssb = new SpannableStringBuilder(mResolutionStr + ":" + name + " (" + detectStr + ")");
                ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (mResolutionStr + ":").length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resolutionView.setText(ssb);
            } else if (!isUseDetected) {
                String detectStr = getResources().getString(R.string.off_detect);
                String name = playerInfo.getQuality();
                // For auto, the resolution string is named as above; a malformed string is ignored
                // and leaves the old text.
                if ("auto".equals(name)) {
                    if (!TextUtils.isEmpty(resulition)) {
                        try {
                            String width = resulition.split("x")[0];
                            String height = resulition.split("x")[1];
                            name = getResolutionName(Integer.parseInt(width), Integer.parseInt(height));
                            int colorBlue = getResources().getColor(R.color.text_blue);
                            SpannableStringBuilder ssb = new SpannableStringBuilder(mResolutionStr + ":" + name + " (" + detectStr + ")");
                            ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (mResolutionStr + ":").length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            resolutionView.setText(ssb);
                        } catch (ArrayIndexOutOfBoundsException e) {

                        } catch (NumberFormatException e) {
   
                        }
                        
                    }
                } else {
                    // Maps fullhd, hd and sd to 1080p, 720p and 480p; any other quality name is
                    // shown unchanged.
                    if ("fullhd".equals(name)) {
                        name = "1080p";
                    } else if ("hd".equals(name)) {
                        name = "720p";
                    } else if ("sd".equals(name)){
                        name = "480p";
                    }
                    int colorBlue = getResources().getColor(R.color.text_blue);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(mResolutionStr + ":" + name + " (" + detectStr + ")");
                    ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (mResolutionStr + ":").length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    resolutionView.setText(ssb);
                }
            } 

        }
    }
    
    /**
     * Shows the bitrate in kilobits: from getBitrateValue when quality is auto, else from
     * getBitrate; an unparsable value leaves the default of 4000.
     */
    public void setRate(boolean isUseDetected) {
        if (type == 10) {
            rateView.setVisibility(View.GONE);
        } else {
            rateView.setVisibility(View.VISIBLE);
            String name = playerInfo.getQuality();
            int rate = 4000;
            if ("auto".equals(name)) {
                String coverUrl = playerInfo.getBitrateValue();
                try {
                    rate = Integer.parseInt(coverUrl);
                } catch (NumberFormatException e) {
                    
                }
            } else {
                String coverUrl = playerInfo.getBitrate();
                try {
                    rate = Integer.parseInt(coverUrl);
                } catch (NumberFormatException e) {
    
                }
            }
            // A rate of 0 hides the line but keeps its space (INVISIBLE).
            if (rate == 0) {
                rateView.setVisibility(View.INVISIBLE);
            } else {
                // Example: 2500 gives 2.5Mbps, 3000 gives 3Mbps and 800 gives 800Kbps;
                // DecimalFormat uses the default locale's decimal separator.
                DecimalFormat df = new DecimalFormat("0.0");
                String vale = df.format(rate / 1000f);
                if (rate % 1000 == 0) {
                    vale = (rate / 1000) + "";
                }
                String mRateStr = null;
                if (rate >= 1000) {
                    mRateStr = vale + "Mbps";
                } else {
                    mRateStr = rate + "Kbps";
                }
                String rateStr = getResources().getString(R.string.rate);
                int colorBlue = getResources().getColor(R.color.text_blue);
                SpannableStringBuilder ssb = new SpannableStringBuilder(rateStr + ":" + mRateStr);
                ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (rateStr + ":").length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rateView.setText(ssb);
            }
        }
    }

    /**
     * Shows the playlist line only for a non-empty name.
     */
    public void setPlaylistTitle(String nameList) {
        if (type == 10) {
            playlistView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(nameList)) {
                playlistView.setVisibility(View.GONE);
            } else {
                playlistView.setVisibility(View.VISIBLE);
                String mPlayListStr = getResources().getString(R.string.playlist);
                int colorBlue = getResources().getColor(R.color.text_blue);
                SpannableStringBuilder ssb = new SpannableStringBuilder(mPlayListStr + ":" + nameList);
                ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (mPlayListStr + ":").length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                playlistView.setText(ssb);
            }
        }
    }

    /**
     * Shows Chapter:current/total only when there is more than one chapter, e.g. 3 of 5 gives 3/5.
     */
    final void updateChapterView() {

        if (type == 10) {
            chapterView.setVisibility(View.GONE);
        } else {
            String chapterStr = getResources().getString(R.string.chapter);
            
            int all = playerInfo.getChapterCount();
            int currentChapter = playerInfo.getCurrentChapter();
            AppLogger.log("Media Controller setChapter currentChapter "
                    + currentChapter);
            if (all > 1) {
                chapterView.setVisibility(View.VISIBLE);
                // A current chapter of 0 or past the total keeps the line visible but leaves its
                // earlier text.
                if (currentChapter == 0 || currentChapter > all) {
                    
                } else {
                    int colorBlue = getResources().getColor(R.color.text_blue);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(chapterStr + ":" + currentChapter + "/" + all);
                    ssb.setSpan(new ForegroundColorSpan(colorBlue), 0, (chapterStr + ":").length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    chapterView.setText(ssb);
                }
               
            } else {
                chapterView.setVisibility(View.GONE);
            }
        }
        
    }

    /**
     * Maps a frame size to a label by the first box that contains both sides. Example: 960x540
     * gives 480p, 1280x720 gives 720p, 1280x800 gives 1080p.
     */
    private static String getResolutionName(int width, int height) {
        String result = "1080p";
        if (width <= 720 && height <= 480) {
            result = "480p";
        } else if (width <= 768 && height <= 576) {
            result = "480p";
        } else if (width <= 960 && height <= 544) {
            result = "480p";
        } else if (width <= 1280 && height <= 720) {
            result = "720p";
        } else {
            result = "1080p";
        }
        
        return result;
    }

    /**
     * Sets the info source read by show and the setters; it must be set before show runs outside
     * type 10.
     */
    public void setCommantrol(ControllerView playerInfo) {
        this.playerInfo = playerInfo;
    }

    /**
     * Ends a seek hold: updateProgress may read the player again, and message 2 is posted after
     * 1000 ms.
     */
    public final void resumeUpdates() {
        isSeeking = false;
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Drops all queued handler messages and the listener and info references; the window is not
     * detached here.
     */
    public final void release() {
        
        handler.removeCallbacksAndMessages(null);
        dismissListener = null;
        playerInfo = null;
    }
}
