/*
 * Shows the introductory guide as a swiping pager and hands off to the local-server guide when it
 * ends. The pager's private scroller is replaced by reflection to set the page-turn speed. The
 * selected page is tracked so a right key on page 1 can skip ahead, and the pager's finished
 * callback does the same. Back works as a double press: the first press shows a hint and opens a
 * 3000 ms window on a Timer, and a second press inside it finishes and kills the process.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.Timer;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.cloud.tv.ui.view.FixedSpeedScroller;
import org.selvevel.cloud.tv.ui.view.GuideViewPager;
import org.selvevel.cloud.tv.ui.view.PageFinishedListener;

/**
 * 教程界面显示
 */
public class GuideInChinaActivity extends Activity implements OnPageChangeListener, PageFinishedListener {
    /**
     * 当前页码
     */
    private int currentPage;
    /**
     * Set on the main thread and cleared by onTimerTick; volatile so the clear is seen across
     * threads, since Timer tasks run on the Timer's own thread.
     */
    volatile boolean backPressedOnce;
    /**
     * Runs the back-press window task; created on first use and cancelled in onDestroy.
     */
    private Timer backPressTimer;
    /**
     * Page name reported to the analytics start and end calls in onResume and onPause.
     */
    public final String pageName = "GuideInChinaActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        GuideViewPager pager = (GuideViewPager) findViewById(R.id.guide);
        pager.setAdapter(new GuidePagerAdapter(this));
        pager.setOnPageChangeListener(this);
        pager.setOnPageFinishedListener(this);

        try {
            // mScroller is a private ViewPager field; if reflection fails, the exception is
            // printed and the default scroller stays, so the guide still works at normal speed.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mField.set(pager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);

    }

    @Override
    protected void onDestroy() {
        if (backPressTimer != null) {
            // Cancelling drops a pending window task so it cannot touch this activity after
            // destruction.
            backPressTimer.cancel();
            backPressTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Kept for the key check below; pages count from 0.
        currentPage = position;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean firstKeyDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;

        int keyCode = event.getKeyCode();
        boolean handled = false;
        // Only the first down of DPAD_RIGHT on page index 1 is consumed; everything else,
        // including repeats, goes through normal dispatch.
        if (firstKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && currentPage == 1) {
            openMainFragment();
            handled = true;
        }

        if (!handled) {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    private void openMainFragment() {
        // Opens the container activity with the local-server guide and page type 0, which gives it
        // the link_vms_local title and exit-confirm back handling. The activity then finishes, so
        // back cannot return here.
        Intent intent = new Intent();
        intent.setClass(this, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", LocalServerGuideFragment.class.getName());
        intent.putExtra("type.extra", 0);
        startActivity(intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            View layout = View.inflate(this, R.layout.toast_layout, null);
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
            // Each first press schedules a new task on the one shared Timer.
            backPressTimer.schedule(new GuideInChinaTimerTask(this), 3000);
        } else {
            // A second press inside the window ends the activity and kills the whole process, not
            // just this screen.
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public final void onPageFinished() {
        openMainFragment();
    }

    /**
     * The back-press window has passed; the next back press only shows the hint again.
     */
    static void onTimerTick(GuideInChinaActivity activity) {
        activity.backPressedOnce = false;
    }
}
