/*
 * Runs VideoPlayerActivity's timed player UI as messages on the thread that created the handler.
 * Message 6 hides the hint view, 5 feeds the buffer percentage to the progress OSD, 9 shows the
 * status view near the end, and 10 switches the loading indicator while caching. Messages 5, 9 and
 * 10 re-post themselves once a second, so each keeps running until it is removed or its exit check
 * returns early.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.util.AppLogger;

final class PlayerHandler extends Handler {
    /**
     * The reference is weak so that queued delayed messages do not keep a closed activity alive.
     * Every message reads it again and may get null.
     */
    WeakReference<VideoPlayerActivity> activityRef = null;

    public PlayerHandler(VideoPlayerActivity activity) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
    }

    @Override

    public final void handleMessage( Message message ) {

        super.handleMessage(message);
        VideoPlayerActivity activity = activityRef.get();

        switch( message.what) {

            // hide the hint view
            case 6: {
                if ( activity != null )
                    activity.hintView.setVisibility( View.GONE );
                break;
            }

            // show the buffering progress
            case 5: {

                if ( activity != null ) {

                    int percentage = activity.videoView.getPercentage();

                    // At 100 percent or more, queued 5 messages are removed and the OSD is
                    // dismissed. If playback is then started, the handler returns before
                    // re-posting, which ends the loop.
                    if (percentage >= 100) {

                        removeMessages(5);
                        if ( activity.progressOsd.isShowing() )
                            activity.progressOsd.dismiss();
                    }

                    if (percentage >= 100 && !activity.videoView.isPlaying() && !activity.paused ) {
                        activity.videoView.start();
                        return;
                    }

                    // A negative percentage while not paused is shown as 0. showAt anchors the OSD
                    // to the video view only when it is not already showing.
                    if (percentage < 0 && !activity.paused )
                    {
                        if ( activity.progressOsd.isShowing() )
                            activity.progressOsd.showBuffering( 0 );
                        else {
                            activity.progressOsd.showBuffering( 0 );
                            activity.progressOsd.showAt( activity.videoView );
                        }
                    }
                    else if ( activity.progressOsd.isShowing() )
                        activity.progressOsd.showBuffering( percentage );
                    else
                    {
                        activity.progressOsd.showBuffering( percentage );
                        activity.progressOsd.showAt(activity.videoView);
                    }

                    sendEmptyMessageDelayed(5, 1000);
                }

                break;
            }

            // show the status view during the last ten seconds
            case 9:

                // Returning here skips the re-post, so the loop ends when there is no activity, no
                // video view, or mode 0.
                if ( activity == null || activity.videoView == null || activity.mode == 0 )
                    return;

                long duration = activity.videoView.getDuration();
                long currentPosition = 0L;
                if ( duration != 0L )
                {
                    currentPosition = activity.videoView.getCurrentPosition();
                    // For example, duration 120000 and position 111000 leave 9000 ms, so the view
                    // shows; at position 100000 the 20000 ms left hide it again. A zero duration
                    // skips the check but keeps polling.
                    if ( duration - currentPosition <= 10000L )
                    {
                        if ( activity.statusView.getVisibility() == View.GONE )
                            activity.statusView.setVisibility( View.VISIBLE );
                    }
                    else if ( activity.statusView.getVisibility() == View.VISIBLE )
                        activity.statusView.setVisibility( View.GONE );
                }

                sendEmptyMessageDelayed( 9, 1000L);

                break;

            // watch the caching state
            case 10: {

                if ( activity != null && activity.videoView != null ) {

                    boolean isCache = activity.videoView.getPercentage() < 100;
                    float speed = activity.videoView.getPlaySpeed();
                    AppLogger.log( VideoPlayerActivity.TAG + "showCache isCache" + isCache);
                    AppLogger.log( VideoPlayerActivity.TAG + "showCache speed" + speed );

                    // The loading state changes only at normal speed 1.0. At any other speed the
                    // message just re-posts.
                    if ( Float.compare( speed, 1.0F ) == 0 ) {

                        // If the buffer is full or playback is paused, it hides loading, stops
                        // message 5 and restarts the OSD updates. If still caching, it shows
                        // loading unless the buffering flag is already set.
                        if ( !isCache || activity.paused ) {

                            activity.hideLoading2();
                            removeMessages( 5 );
                            if ( activity.progressOsd.isShowing() ) {

                                activity.progressOsd.stopUpdates();
                                activity.progressOsd.startUpdates();
                            }
                        }
                        else if ( !activity.buffering )
                            activity.showLoading();
                    }

                    sendEmptyMessageDelayed( 10, 1000L );
                }

                break;
            }
        }
    }
}
