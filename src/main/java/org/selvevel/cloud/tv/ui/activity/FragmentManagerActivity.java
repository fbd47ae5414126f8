/*
 * Hosts one fragment whose class name arrives in the launching intent, and routes activity-level
 * input to it. onCreate reads the page type and class name and shows a title bar for types 0, 4
 * and 5. It then instantiates the fragment with the page type as its from_page_type argument and
 * places it in the container. Later handlers look up the fragment currently in the container and
 * dispatch by its type: back keys, the menu key, activity results, display-index changes and the
 * close event. The activity registers itself with the application object on create and removes
 * itself on destroy.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.ChannelDetailMenuController;
import org.selvevel.cloud.tv.controller.ChannelListController;
import org.selvevel.cloud.tv.controller.IndexListener;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.fragment.ChannelListFragment;
import org.selvevel.cloud.tv.ui.fragment.ExitConfirmFragment;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.PlayHistoryFragment;
import org.selvevel.cloud.tv.ui.fragment.ServerGuideFragment;
import org.selvevel.cloud.tv.ui.fragment.ToolbarFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.UpdateServerFragment;

/**
 * 可添加可切换Fragment的容器Activity
 */
public class FragmentManagerActivity extends BaseActivity implements EventListener, IndexListener {
    /**
     * 标题栏
     */
    private RelativeLayout titleBar;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * Value of the type.extra intent extra, or -1 when absent; 0 switches back-key handling to the
     * exit-confirmation path.
     */
    private int pageType;
    /**
     * Rebuilt on every menu-key press while a channel list is shown.
     */
    private ChannelDetailMenuController channelMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        VMTVApp.getInstance().addActivity(this);
        titleBar = (RelativeLayout) findViewById(R.id.head_title_bar);
        titleText = (TextView) findViewById(R.id.title);
        pageType = getIntent().getIntExtra("type.extra", -1);
        String fragmentName = getIntent().getStringExtra("fragment_name");
        //初始化标题
        switch (pageType) {
            // Title text is chosen only for the login and the two server-guide fragments; for any
            // other class, the bar still becomes visible with its default text.
            case 0:
            case 4:
            case 5:
                if (LoginFragment.class.getName().equals(fragmentName)) {
                    titleText.setText(R.string.login);
                } else if (ServerGuideFragment.class.getName().equals(fragmentName)) {
                    titleText.setText(R.string.link_vms);
                } else if (LocalServerGuideFragment.class.getName().equals(fragmentName)) {
                    titleText.setText(R.string.link_vms_local);
                }
                titleText.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.VISIBLE);
                break;
        }
        //切换默认界面
        Fragment fragment = Fragment.instantiate(this, fragmentName);
        // Fragment.instantiate fails with a runtime exception if fragmentName is missing or not a
        // Fragment class, so callers must always pass the extra. The page type is passed on so the
        // fragment knows where it was opened from.
        Bundle args = new Bundle();
        args.putInt("from_page_type", pageType);
        fragment.setArguments(args);
        // replace rather than add, so a recreated activity still ends up with a single fragment in
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to whichever fragment fills the container now.
        Fragment fragment = onShow();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取当前显示的Fragment
     *
     * @return 当前显示Fragment
     */
    private Fragment onShow() {
        // Only queries the container, so it returns null before the first transaction has
        // executed.
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Must come before super.onResume, because BaseActivity reads currentFragment there to
        // decide whether to arm the screen saver.
        currentFragment = onShow();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VMTVApp.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only for the initial ACTION_DOWN, not for auto-repeats.
        boolean isDownEvent = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        // 82 is the value of KeyEvent.KEYCODE_MENU; a constant local is needed for it to serve as
        // a case label.
        final int menuKeyCode = 82;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On page type 0, every first back press is swallowed. An exit-confirmation
                // fragment gets onBackAction, any other fragment gets nothing, and returning false
                // skips super.onKeyDown. Repeats fall through to super.
                if (pageType == 0) {
                    if (isDownEvent) {
                        Fragment fragment = onShow();
                        if (fragment instanceof ExitConfirmFragment) {
                            ExitConfirmFragment efragment = (ExitConfirmFragment) fragment;
                            efragment.onBackAction();
                        }
                        return false;
                    }
                    break;
                }
                // Other page types give four fragment kinds their own close logic and skip
                // super.onKeyDown; any other fragment, or a repeat, goes to super.
                if (isDownEvent) {
                    try {
                        Fragment fragment = onShow();
                        if (fragment != null) {
                            if (fragment instanceof ToolbarFragment) {
                                ToolbarFragment mFragment = (ToolbarFragment) fragment;
                                mFragment.onBackAction();
                                return false;
                            } else if (fragment instanceof MovieDetailsFragment) {
                                MovieDetailsFragment mFragment = (MovieDetailsFragment) fragment;
                                mFragment.finishWithController();
                                return false;
                            } else if (fragment instanceof TvShowDetailsFragment) {
                                TvShowDetailsFragment mFragment = (TvShowDetailsFragment) fragment;
                                mFragment.close();
                                return false;
                            } else if (fragment instanceof UpdateServerFragment) {
                                UpdateServerFragment mFragment = (UpdateServerFragment) fragment;
                                mFragment.tryExit();
                                return false;
                            }
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case menuKeyCode:
                // The menu key is not consumed: after the menu is shown or delegated, the event
                // still reaches super.onKeyDown.
                Fragment fragment = onShow();
                if (fragment instanceof ChannelListFragment) {
                    FrameLayout layout = (FrameLayout) findViewById(R.id.fl_open_menu);
                    View anchorView = findViewById(R.id.anchorView);
                    // Both constructor arguments are this activity, which also implements
                    // IndexListener.
                    channelMenu = new ChannelDetailMenuController(
                            this, this);
                    // The anchorView id goes to the background slot, and the fl_open_menu layout
                    // goes to the anchor slot.
                    channelMenu.setBackgroundView(anchorView);
                    channelMenu.setAnchorView(layout);
                    channelMenu.showMenu();
                } else if (fragment instanceof PlayHistoryFragment) {
                    PlayHistoryFragment mFragment = (PlayHistoryFragment) fragment;
                    mFragment.showMenu();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onIndexChanged(int index) {
        // Only a channel list reacts; index 1 additionally broadcasts the close event that onEvent
        // handles.
        Fragment fragment = onShow();
        if (fragment instanceof ChannelListFragment) {
            ChannelListFragment channelListFragment = (ChannelListFragment) fragment;
            channelListFragment.setDisplayMode(index);
            if (index == 1) {
                MiscUtils.postEvent("close_all_poster_mode_activity", null);
            }
        }
    }

    @Override
    public final void onEvent(Event event) {
        String eventName = event.getName();
        // An instance that receives this event while showing a channel list driven by
        // ChannelListController finishes itself; other fragments or controllers ignore it.
        if (eventName.equals("close_all_poster_mode_activity")) {
            Fragment fragment = onShow();
            if (fragment instanceof ChannelListFragment) {
                ChannelListFragment channelListFragment = (ChannelListFragment) fragment;
                if (channelListFragment.getController() instanceof ChannelListController) {
                    finish();
                }
            }
        }
    }
}
