/*
 * Drives an inactivity screen saver shared by every activity that extends this base. onResume
 * reads the timeout preference and arms two delayed tasks on one Handler: the launcher at the full
 * timeout, and a second task ten seconds earlier. Each first key press or touch-down dismisses any
 * overlay and re-arms both tasks, while onPause or a disabled setting cancels them. Arming happens
 * only while the home screen has started, a current media source exists and the preference is on.
 * Subclasses must set currentFragment before calling super.onResume, because that field decides
 * whether the timer is armed.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.service.PlayToService;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingListener;
import org.selvevel.cloud.tv.ui.fragment.UpdateServerFragment;
import org.selvevel.cloud.tv.ui.view.ScreenSaverView;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

/**
 * 所有Activity的基类
 */
public class BaseActivity extends FragmentActivity implements GeneralSettingListener {
    /**
     * 屏保等待时长ms
     */
    private int screenSaverTimeout = 0;
    /**
     * 是否打开屏保
     */
    private boolean screenSaverEnabled;
    /**
     * 屏保延时时长ms
     */
    private int screenSaverWarningDelay = 0;
    /**
     * handler
     */
    protected Handler handler;
    /**
     * 屏保启动task
     */
    protected PhotoStreamLauncher screenSaverStartTask;
    /**
     * 屏保启动前10秒执行的task
     */
    private ServiceCheckTask screenSaverWarningTask;
    /**
     * 屏保显示view
     */
    ScreenSaverView screenSaverView;
    /**
     * True between onStart and onStop.
     */
    boolean started;

    /**
     * 当前显示的fragment
     */
    protected Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any setContentView, which subclasses call only after this super.onCreate
        // returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        handler = new Handler();
        // The handler and both tasks are built once and reused, because removeCallbacks matches by
        // the same Runnable instance, and restart, cancel and dismiss all depend on that.
        screenSaverStartTask = new PhotoStreamLauncher(this, (byte) 0);
        screenSaverWarningTask = new ServiceCheckTask(this, (byte) 0);
    }

    /**
     * 初始化屏保时长ms
     */
    private void onShow() {
        // Maps the stored choice index to milliseconds: 0 to 5 give 1, 3, 5, 10, 30 and 60
        // minutes. Any other value leaves the previous timeout untouched, which is 0 on a fresh
        // activity.
        int time = AppPrefs.getInt("scrren_savers_time", 0);
        switch (time) {
            case 0:
                screenSaverTimeout = 60 * 1000;
                break;
            case 1:
                screenSaverTimeout = 3 * 60 * 1000;
                break;
            case 2:
                screenSaverTimeout = 5 * 60 * 1000;
                break;
            case 3:
                screenSaverTimeout = 10 * 60 * 1000;
                break;
            case 4:
                screenSaverTimeout = 30 * 60 * 1000;
                break;
            case 5:
                screenSaverTimeout = 60 * 60 * 1000;
                break;
        }
        // Example: index 2 gives 300000 ms, so the earlier task is posted at 290000 ms, ten
        // seconds before the launcher.
        screenSaverWarningDelay = screenSaverTimeout - 10000;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onShow();
        // Text-entry and server-update fragments skip arming, so the screen saver cannot cover
        // them.
        if ((currentFragment == null || !(currentFragment instanceof EditTextFragment))
                && (currentFragment == null || !(currentFragment instanceof UpdateServerFragment))) {
            restartScreenSaverTimer();
        }
        // homeStarted is set by the home screen, so once home has run, every resume of any
        // subclass starts this service.
        if (VMTVApp.getInstance().homeStarted) {
            startService(new Intent(this, PlayToService.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissScreenSaverOverlay();
        onHide();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN counts; auto-repeats and key-ups pass through without
        // re-arming.
        final boolean firstKeyDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;

        if (firstKeyDown) {
            dismissScreenSaverOverlay();
            restartScreenSaverTimer();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final boolean actionDown = ev.getAction() == MotionEvent.ACTION_DOWN;

        if (actionDown) {
            dismissScreenSaverOverlay();
            restartScreenSaverTimer();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 重置屏保定时器
     */
    public final void restartScreenSaverTimer() {
        // The enable flag is re-read on each call, so a settings change takes effect at the next
        // input. If any condition fails, nothing is cancelled and tasks posted earlier stay
        // pending.
        screenSaverEnabled = AppPrefs.getBoolean("is_open_scrren_savers", false);
        MediaSource mediaSource = ServerManager.getInstance().getCurrentSource();
        if (VMTVApp.getInstance().homeStarted && mediaSource != null && screenSaverEnabled && handler != null) {
            handler.removeCallbacks(screenSaverStartTask);
            handler.removeCallbacks(screenSaverWarningTask);
            // Clears every callback and message on this handler, not only the two tasks, including
            // anything a subclass or controller posted to the shared handler.
            handler.removeCallbacksAndMessages(null);
            // Both delays count from now, so continuous input keeps pushing the screen saver back.
            handler.postDelayed(screenSaverStartTask, screenSaverTimeout);
            handler.postDelayed(screenSaverWarningTask, screenSaverWarningDelay);
        }
    }

    /**
     * Cancels both tasks and, like the restart path, drops every other pending message on the
     * handler.
     */
    private void onHide() {
        if (handler != null) {
            handler.removeCallbacks(screenSaverStartTask);
            handler.removeCallbacks(screenSaverWarningTask);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 屏保停止
     */
    public final void dismissScreenSaverOverlay() {
        // Does nothing until the first view is created; after that the field keeps the last view,
        // so each call dismisses it again and drops the pending earlier task.
        if (screenSaverView != null) {
            screenSaverView.dismiss();
            if (handler != null) {
                handler.removeCallbacks(screenSaverWarningTask);
            }
        }
    }

    /**
     * 创建并显示屏保view
     */
    void showScreenSaverView() {
        // A new view is built on every call; only the latest one is kept for dismissal.
        screenSaverView = new ScreenSaverView(this);
        screenSaverView.show();
    }

    /**
     * 屏保启动前10秒的提示
     */
    static void checkServiceStatus(BaseActivity activity) {
        activity.showScreenSaverView();
    }

    @Override
    protected void onDestroy() {
        // handler is created in onCreate, so it is non-null here; everything still pending is
        // dropped before teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onScreenSaverTimeChanged() {
        // Recomputes the timeout before re-arming; otherwise the old delay would be reused.
        onShow();
        restartScreenSaverTimer();
    }

    @Override
    public final void onDisplaySettingChanged() {
        // When the preference is on, the timeout is refreshed and the timer re-armed under the
        // usual conditions. When it is off, pending tasks are cancelled, but an overlay already
        // shown stays.
        if (AppPrefs.getBoolean("is_open_scrren_savers", false)) {
            onShow();
            restartScreenSaverTimer();
        } else {
            onHide();
        }
    }

}
