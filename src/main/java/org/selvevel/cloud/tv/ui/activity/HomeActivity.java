/*
 * Runs the home screen and owns the app-wide home flag and play-to service. onCreate marks the app
 * as past first start and syncs feedback. It sets homeStarted, which lets BaseActivity arm the
 * screen saver and start the service on resume. It then builds two controllers on the base class
 * handler, starts the first data loads and starts PlayToService. Resume, pause, stop and destroy
 * are forwarded to the controllers. Back is a double press within 3000 ms, and the second press
 * tears down services and controllers itself before killing the process.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.Timer;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.HomeActivityController;
import org.selvevel.cloud.tv.controller.MainController;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.service.PlayToService;
import renterix.me.vms.lib.util.AppLogger;

/**
 * 主界面显示
 */
public class HomeActivity extends BaseActivity {
    private final String pageName = "HomeActivity";
    /**
     * 辅助Controller
     */
    private MainController tabController;
    /**
     * 核心Controller
     */
    private HomeActivityController mainController;
    /**
     * 是否准备退出
     */
    volatile boolean exitPending;
    /**
     * Runs the back-press window task; created on first use and cancelled in onDestroy.
     */
    private Timer backPressTimer;
    /**
     * Kept so the same service can be stopped on destroy or on exit.
     */
    private Intent playToIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it creates the handler that both controllers below receive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        /** 标记不是首次启动 */
        AppPrefs.setBoolean("first_start", false);
        //用户反馈初始化
        FeedbackAgent agent = new FeedbackAgent(this);
        agent.sync();
        // Set before the first resume, so BaseActivity.onResume already calls startService again
        // and may arm the screen saver.
        VMTVApp.getInstance().homeStarted = true;

        /** 辅助UI控制器 */
        tabController = new MainController(this, handler);
        // Both controllers share the handler with BaseActivity, whose timer reset and cancel clear
        // every pending message on it, including theirs.
        tabController.bindApkUpdateService();
        /** 核心Controller */
        mainController = new HomeActivityController(this, handler);
        mainController.initImageOptions();
        mainController.setActivity(this);
        /** 首次拉取库数据 */
        mainController.loadMediaLibraries();
        /** 首次拉取最新View数据 */
        mainController.loadRecentlyAdded();
        //获取用户相关信息
        mainController.updateUserInfo();
        playToIntent = new Intent(this, PlayToService.class);
        startService(playToIntent);
    }

    @Override
    protected void onResume() {
        // Runs BaseActivity's screen-saver and service logic before the controllers are
        // reactivated.
        super.onResume();
        ImageLoader.getInstance().resume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
        if (mainController != null) {
            mainController.activate();
        }
        if (tabController != null) {
            tabController.activate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mainController != null) {
            mainController.onStop();
        }
        if (tabController != null) {
            MainController controller = tabController;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
        if (mainController != null) {
            mainController.deactivate();
        }
        if (tabController != null) {
            tabController.deactivate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so other activities stop arming the screen saver and starting the service.
        VMTVApp.getInstance().homeStarted = false;
        if (mainController != null) {
            mainController.unregisterLoginObserver();
        }
        if (tabController != null) {
            tabController.onDestroy();
        }
        if (playToIntent != null) {
            stopService(playToIntent);
        }
        // Cancels any pending back-press window task.
        if (backPressTimer != null) {
            backPressTimer.cancel();
            backPressTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows the exit hint and opens a 3000 ms window; onTimerTick reopens the
        // hint path when it ends.
        if (!exitPending) {
            exitPending = true;
            View layout = View.inflate(getApplicationContext(), R.layout.toast_layout, null);
            TextView tv = (TextView) layout.findViewById(R.id.toast_view);
            tv.setText(R.string.exit_toast);

            Toast toast = new Toast(this);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

            // Opens a 3000 ms window in which a second back press exits; all first presses share
            // one Timer.
            if (backPressTimer == null) {
                backPressTimer = new Timer();
            }
            backPressTimer.schedule(new HomeTimerTask(this), 3000);
        } else {
            // Cleanup that onDestroy would do is repeated here, because the process is killed
            // right after finish and onDestroy cannot be relied on.
            if (playToIntent != null) {
                stopService(playToIntent);
            }
            VMTVApp.getInstance().homeStarted = false;
            if (mainController != null) {
                mainController.unregisterLoginObserver();
            }
            if (tabController != null) {
                // Services are stopped only on this exit path; onDestroy calls only onDestroy.
                tabController.onStopServices();
                tabController.onDestroy();
            }
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * The back-press window has passed; the next back press only shows the hint again.
     */
    static void onTimerTick(HomeActivity activity) {
        activity.exitPending = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every event of these keys (down, up or repeat) sets the mode before normal dispatch: up
        // and down give 0, left gives 1, right gives 2. mainController is set in onCreate, so it
        // is assumed non-null.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                mainController.setFocusMode(0);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mainController.setFocusMode(1);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mainController.setFocusMode(2);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mainController.setFocusMode(0);
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug("HomeActivity onActivityResult" + requestCode);
        // Only request code 99 triggers a full data refresh; other results are just logged.
        int RESULT_CODE = 99;
        if (requestCode == RESULT_CODE && mainController != null) {
            mainController.refreshAllData();
        }
    }
}
