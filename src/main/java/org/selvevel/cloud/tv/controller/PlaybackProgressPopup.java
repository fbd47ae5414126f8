/*
 * Shows a full-width popup at the top of a view, with a seek bar, position and duration text, and
 * a status line for chapter skips, buffering or playback speed. ProgressHandler drives it. showAt
 * starts a message-3 loop that calls updateProgress about once per second while showing is true.
 * startUpdates queues message 2, which hides the popup a second later if the player is playing.
 * pendingChapter holds the chapter chosen in showChapter, so the buffering and speed views show it
 * while the player still reports zero or an earlier chapter; hideIfPlaying resets it.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.player.controller.ICorePlayerControl;

import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.TimeUtils;

public final class PlaybackProgressPopup extends PopupWindow {
    ICorePlayerControl player;
    /**
     * Set by showAt and cleared by hideIfPlaying. ProgressHandler stops rescheduling updates once
     * it is false.
     */
    protected boolean showing;
    SeekBar progressBar;
    TextView timeText;
    private ImageView iconView;
    private ProgressBar loadingBar;
    private Context context;
    /**
     * A value of -1 means no chapter has been requested.
     */
    private int pendingChapter;
    private TextView titleText, chapterText, detailText;
    private View contentView;
    private ProgressHandler handler;

    // Refreshes the seek bar and time text; returns the current position
    static long updateProgress(PlaybackProgressPopup popup) {
        long position = 0L;
        // Without a player nothing is updated and 0 is returned.
        if (popup.player != null) {
            position = popup.player.getCurrentPosition();
            long duration = popup.player.getDuration();
            if (popup.progressBar != null && duration > 0L) {
                // Scales the position to per-mille of the duration to match the seek bar max of
                // 1000, so 30000 of 120000 gives 250. The duration check avoids dividing by zero,
                // but the time text is still written.
                long progress = (1000L * position) / duration;
                popup.progressBar.setProgress((int) progress);
            }
            String s = (new StringBuilder()).append(TimeUtils.formatDuration(position)).append(" - ").append(TimeUtils.formatDuration(duration)).toString();
            popup.timeText.setText(s);
        }
        return position;
    }

    public PlaybackProgressPopup(Context context) {
        super(context);
        pendingChapter = -1;
        handler = new ProgressHandler(this);
        this.context = context;
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
        setOutsideTouchable(true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
        setWidth(-1);
        setHeight(-2);
        contentView = View.inflate(this.context, R.layout.playback_progress_popup, null);
        initViews(contentView);
        setContentView(contentView);
        initViews(contentView);
    }

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.popup_title);
        chapterText = (TextView) view.findViewById(R.id.popup_chapter);
        detailText = (TextView) view.findViewById(R.id.popup_detail);
        timeText = (TextView) view.findViewById(R.id.popup_time);
        progressBar = (SeekBar) view.findViewById(R.id.popup_progress);
        progressBar.setMax(1000);
        loadingBar = (ProgressBar) view.findViewById(R.id.popup_waiting);
        iconView = (ImageView) view.findViewById(R.id.popup_icon);
    }

    public final void setPlayer(ICorePlayerControl iplayercontrol) {
        player = iplayercontrol;
    }

    public final void showChapter(int i) {
        pendingChapter = i;
        // titleText is INVISIBLE, which keeps its space in the layout.
        iconView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.progress_space_past_ic);
        detailText.setText(context.getResources().getString(R.string.skip_chapter));
        titleText.setVisibility(View.INVISIBLE);
        // Uses player without a null check, so setPlayer must be called first.
        int j = player.getChapterCount();
        if (j <= 1) {
            chapterText.setText("1/1");
        } else {
            // Clamps i into 1..j, so 0 shows 1/j and 7 with j = 5 shows 5/5.
            chapterText.setText((new StringBuilder().append(i <= j ? i > 0 ? i : 1 : j).append("/").append(j)).toString());
        }
    }

    public final void showBuffering(int i) {
        iconView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        String s = (new StringBuilder()).append(context.getResources().getString(R.string.player_buffering_text)).append("    ").append(i).append("%").toString();
        detailText.setText(s);
        titleText.setVisibility(View.INVISIBLE);
        int k = player.getCurrentChapter();
        int j = player.getChapterCount();
        AppLogger.info((new StringBuilder("showBuffering currentChapter"))
                .append(k).append("count").append(j).append("mCurrentChapter").append(pendingChapter).toString());
        // A single chapter, or none, shows 1/1.
        if (j <= 1) {
            chapterText.setText("1/1");
        } else {
            // A pending chapter overrides a reported 0 or a lower chapter, so pending 4 with
            // reported 2 shows 4/j.
            if (pendingChapter != -1 && (k == 0 || k < pendingChapter)) {
                k = pendingChapter;
            }
            String s1 = (new StringBuilder())
                    .append(k).append("/").append(j).toString();
            AppLogger.d((new StringBuilder("showBuffering currentChapter"))
                    .append(k).append("count").append(j).toString());
            chapterText.setText(s1);
        }

    }

    public final void showSpeed(float f) {
        iconView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        // Speeds up to 1.0 use the left icon and as[2], and faster ones use the right icon and
        // as[1]. The number is the integer part of |f|, so 4.0 shows X 4 and 0.5 shows X 0.
        iconView.setImageResource(f <= 1.0F ? R.drawable.progress_curspeed_left_ic :
                R.drawable.progress_curspeed_right_ic);
        String as[] = context.getResources().getStringArray(R.array.player_curspeed_text);
        String s = (new StringBuilder())
                .append(f <= 1.0F ? as[2] : as[1]).append(" X ").append(Math.abs((int) f)).toString();
        detailText.setText(s);
        titleText.setVisibility(View.INVISIBLE);
        int j = player.getCurrentChapter();
        int i = player.getChapterCount();
        if (i <= 1) {
            chapterText.setText("1/1");
            return;
        }
        if (pendingChapter != -1 && (j == 0 || j < pendingChapter)) {
            j = pendingChapter;
        }
        String s1 = (new StringBuilder()).append(j).append("/").append(i).toString();
        chapterText.setText(s1);
    }

    public final void showAt(View view) {
        // Does nothing when already showing, when given no view, or when the view has no window
        // token because it is not attached.
        if (showing || view == null) {
            return;
        }
        IBinder ibinder = view.getWindowToken();
        if (ibinder == null) {
            return;
        }
        showAtLocation(view, Gravity.TOP, 0, 0);
        // Starts the self-rescheduling progress loop at once.
        handler.sendEmptyMessage(3);
        showing = true;
        return;
    }

    public final void stopUpdates() {
        // Cancels a queued auto-hide without touching the progress loop.
        handler.removeMessages(2);
    }

    public final void startUpdates() {
        // Each call queues another message 2, and none is removed first.
        handler.sendEmptyMessageDelayed(2, 1000L);
    }

    public final void release() {
        // Drops every queued message, ending both the loop and any auto-hide, and detaches the
        // player.
        handler.removeCallbacksAndMessages(null);
        player = null;
    }

    public final void hideIfPlaying() {
        // Hides only while playing or with no player, so a paused popup stays up.
        if (player == null || player.isPlaying()) {
            if (showing) {
                try {
                    pendingChapter = -1;
                    // Removing message 3 stops the refresh loop.
                    handler.removeMessages(3);
                    dismiss();
                } catch (IllegalArgumentException ignored) {
                }
                // Cleared even if dismiss threw, so showAt can show the popup again.
                showing = false;
            }
            return;
        } else {
            return;
        }
    }
}
