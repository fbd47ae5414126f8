/*
 * Base for a wheel-based menu panel: a FrameLayout hosted in its own window, which tracks the
 * highlighted index and exposes it as a label and as a numeric code. setMenuDataController and the
 * layoutType field must be set before setAnchorView, because setAnchorView inflates
 * play_menu_filter and bindViews builds the FilterAdapter from them. attachWindow and
 * setupLayoutParams prepare the window and its parameters, and updateWindowPosition sizes them
 * from the anchor. Up and down keys move selectedIndex and the indicator, while back, menu and
 * left are debounced and passed to the subclass through getSelectedText. Keys and touches also
 * restart the activity's screen saver timer.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Method;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.BaseActivity;
import org.selvevel.cloud.tv.ui.adapter.FilterAdapter;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;
import renterix.me.vms.lib.util.AppLogger;

public abstract class MenuBaseController extends FrameLayout {

    // menu pop up animating duration.
    protected static int ANIMATION_DURATION = 200;

    protected DrawerLayout drawerLayout;
    protected ImageView indicatorView;
    /**
     * Index of the highlighted row in the adapter data; setOnKeyDown keeps it in range, but
     * setWheelViewData and setAnchorView do not reset it.
     */
    protected int selectedIndex = 0;
    protected FilterAdapter menuAdapter;
    protected WheelView wheelView;
    /**
     * Event time of the last back, menu or left event that passed the 200 ms debounce.
     */
    private long lastKeyTime;
    /**
     * Filter type from setType; it is -1 until set, and also for unknown inputs.
     */
    protected int type = -1;
    protected int functionType;
    protected Context context;
    /**
     * Starts as this view, so XML inflation binds views inside itself; setAnchorView replaces it
     * with an inflated child.
     */
    protected View contentView = this;
    protected FilterMenuController menuDataController;
    /**
     * Read by bindViews, setAnchorView and setOnKeyDown: 1 selects the label-based indicator rule
     * and no left margin, and 2 selects the position-based rule.
     */
    protected int layoutType;

    protected Window window;
    private BaseActivity activity;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    protected View anchorView;
    protected View decorView;
    protected boolean active;
    protected boolean isUpdating = false;

    protected final Handler handler = new Handler();
    private ImageView hintView;

    private View.OnTouchListener touchListener = new TouchDismissListener(this);

    protected View.OnLayoutChangeListener layoutChangeListener = new MenuLayoutChangeListener(this);

    /**
     * The context must be a BaseActivity, since it is cast and its screen saver timer is restarted
     * at once; any other context throws ClassCastException.
     */
    public MenuBaseController(Context context) {
        super(context);
        this.context = context;
        activity = (BaseActivity)this.context;
        activity.restartScreenSaverTimer();
    }

    public MenuBaseController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Called on the first down of back, menu or left after the debounce, as the subclass's
     * response to those keys.
     */
    protected abstract void getSelectedText();

    @Override
    public void onFinishInflate() {
        if (contentView != null) {
            bindViews(contentView);
        }
    }

    /**
     * Looks views up in the given content and builds a fresh FilterAdapter from menuDataController
     * and layoutType as they are at that moment, so later changes to either do not reach this
     * adapter. Rebinding discards the previous adapter and its data.
     */
    private void bindViews(View contentView) {
        wheelView = (WheelView) contentView.findViewById(R.id.menu_listview);
        drawerLayout = (DrawerLayout)contentView.findViewById(R.id.drawer_layout);
        hintView = (ImageView)contentView.findViewById(R.id.iv_menu_hint);
        wheelView.requestFocus();
        indicatorView = (ImageView) contentView.findViewById(R.id.menu_drawer_indicator);
        menuAdapter = new FilterAdapter(context);
        menuAdapter.setFilterSource(menuDataController);
        menuAdapter.setFilterMode(layoutType);
        wheelView.setAdapter(menuAdapter);
    }

    public final void hideHint(){
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    public final void showHint(){
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
        }
    }

    protected final void attachWindow() {
        // "window" is the Context.WINDOW_SERVICE name.
        windowManager = (WindowManager) context.getSystemService("window");
        try {
            // Finds a window factory by reflection on the internal PolicyManager class. If several
            // method names end in makeNewWindow the last one wins, and its parameter count picks
            // the argument list.
            Method mPolicyMgr[] = (Class.forName("com.android.internal.policy.PolicyManager")).getMethods();
            Method method = null;
            for (int i = 0; i < mPolicyMgr.length; i++) {
                if (mPolicyMgr[i].getName().endsWith("makeNewWindow")) {
                    method = mPolicyMgr[i];
                }
            }
            if (method.getParameterTypes().length == 2)
                window = (Window) method.invoke(null,
                        new Object[]{context, Boolean.valueOf(false)});
            else
                window = (Window) method.invoke(null,
                        new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
        window.setWindowManager(windowManager, null, null);
        window.requestFeature(Window.FEATURE_NO_TITLE);

        decorView = window.getDecorView();
        decorView.setOnTouchListener(touchListener);
        window.setContentView(this);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Volume keys pressed while this window has focus adjust the music stream.
        window.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Focus is requested so that keys reach dispatchKeyEvent; descendants such as the wheel
        // get focus first, and this view only when none takes it.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    protected final void setupLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        WindowManager.LayoutParams p = layoutParams;
        // Pinned to the top-left at full height; width and y are filled in later by
        // updateWindowPosition.
        p.gravity = Gravity.START | Gravity.TOP;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.x = 0;
        p.format = PixelFormat.TRANSLUCENT;
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // NOT_TOUCH_MODAL sends touches outside the panel to the windows behind it, and
        // SPLIT_TOUCH lets multi-touch be split across windows.
        p.flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        p.token = null;
        p.windowAnimations = 0;
    }

    public void setOnItemClick(WheelSelectListener listener) {
        wheelView.setOnItemClickListener(listener);
    }

    public final void deselect() {
        wheelView.setSelected(false);
    }

    /**
     * Returns to the first row: the index, wheel selection and scroll offset all go to zero, focus
     * returns to the wheel, and the hint is shown again.
     */
    public void resetSelection() {
        selectedIndex = 0;
        wheelView.setSelection(0);
        wheelView.scrollTo(0, 0);
        wheelView.setFinalY(0);
        if (wheelView != null) {
            wheelView.requestFocus();
        }
        showHint();
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on this view returns to the first row and is consumed; trackball motion does
        // the same but is not consumed.
        resetSelection();
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        resetSelection();
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key first dismisses the screen saver overlay and restarts its timer.
        activity.dismissScreenSaverOverlay();
        activity.restartScreenSaverTimer();
        boolean consume = true;
        int keyCode = event.getKeyCode();
        AppLogger.log("MediaControll" + event.getAction());
        // Only a non-repeated ACTION_DOWN counts as a press; key-ups and auto-repeats of up and
        // down still reach super.
        boolean down = (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN);
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (down) {
                setOnKeyDown(keyCode);
            }
            consume = super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            long curTime = event.getEventTime();
            // Back, menu and left events within 200 ms of the last accepted one are swallowed.
            // Example: a down at 1000 is accepted, its up at 1150 is dropped without updating
            // lastKeyTime, and a down at 1300 passes. These keys never reach super, so consume
            // stays true.
            if (curTime - lastKeyTime < 200) {
                return true;
            }
            lastKeyTime = event.getEventTime();
            if (down) {
                getSelectedText();
            }
        } else {
            consume = super.dispatchKeyEvent(event);
        }
        return consume;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.dismissScreenSaverOverlay();
            activity.restartScreenSaverTimer();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnKeyDown(int keyCode) {
        // Moves one row and sets the wheel's scroll direction; at the first or last row it returns
        // before touching the wheel or indicator. Other key codes skip the switch and only refresh
        // the wheel and indicator.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (selectedIndex > 0) {
                    selectedIndex--;
                    wheelView.setScrollDirection(false);
                } else {
                    return;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (selectedIndex < menuAdapter.getData().size() - 1) {
                    selectedIndex++;
                    wheelView.setScrollDirection(true);
                } else {
                    return;
                }
                break;
        }
        wheelView.setSelectionTo(selectedIndex);
        wheelView.updateSelection();

        // In layout 1 the indicator follows the highlighted item's code: play source, dlna,
        // control sliding and video source show it. In layout 2 with function type 3 it shows for
        // every row after the first, and other cases leave it unchanged.
        if (layoutType == 1) {
            int selectType = getItemType();
            if (selectType == 2 || selectType == 3 || selectType == 7 || selectType == 10) {
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
        } else if (layoutType == 2) {
            if (functionType == 3) {
                if (wheelView.getCurrentPosition() > 0) {
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void playAnimation() {
        Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_anim_in);
        mAnimation.setFillEnabled(true);
        // Fill-after keeps the view at the animation's end state.
        mAnimation.setFillAfter(true);
        contentView.startAnimation(mAnimation);
    }

    protected final void updateWindowPosition() {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measures the decor exactly at the anchor's size. Since width equals the anchor width, x
        // reduces to the anchor's left edge, and y aligns the window's bottom with the anchor's
        // bottom. Example: anchor top 100, height 600 and measured height 600 give y 100. Only
        // layoutParams change; nothing is applied to the window here.
        decorView.measure(
                MeasureSpec.makeMeasureSpec(anchorView.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(anchorView.getHeight(), MeasureSpec.EXACTLY));
        WindowManager.LayoutParams p = layoutParams;
        p.width = anchorView.getWidth();
        p.x = location[0] + (anchorView.getWidth() - p.width) / 2;
        p.y = location[1] + anchorView.getHeight() - decorView.getMeasuredHeight();
    }


    public void setAnchorView(View newAnchor) {
        // The layout listener moves from the old anchor to the new one, so only the current anchor
        // reports changes.
        if (anchorView != null) {
            anchorView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        anchorView = newAnchor;
        if (anchorView != null) {
            anchorView.addOnLayoutChangeListener(layoutChangeListener);
        }

        int popWidth = (int) context.getResources().getDimensionPixelSize(R.dimen.play_menu_panel_width);
        FrameLayout.LayoutParams lutParams = new FrameLayout.LayoutParams(popWidth, LayoutParams.MATCH_PARENT);

        // Layouts other than 1 are shifted right by one panel width.
        if (layoutType != 1) {
            lutParams.leftMargin = popWidth;
        }

        // Replaces the child view and rebinds, which creates a new adapter, so data set earlier
        // must be set again; selectedIndex is kept.
        removeAllViews();
        contentView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.play_menu_filter, this, false);
        bindViews(contentView);
        addView(contentView, lutParams);
    }

    public final TranslateAnimation createSlideInAnimation() {
        int popWidth = (int) context.getResources().getDimensionPixelSize(R.dimen.play_menu_panel_width);
        // Slides from one panel width to the left of its place into its place over
        // ANIMATION_DURATION ms, holding the end state.
        TranslateAnimation anime = new TranslateAnimation(-popWidth, 0, 0, 0);
        anime.setDuration(ANIMATION_DURATION);
        anime.setFillEnabled(true);
        anime.setFillAfter(true);
        return anime;
    }

    public void setMenuDataController(FilterMenuController controller) {
        menuDataController = controller;
    }

    public void setType(int value) {

        int searchType = -1;
        // Maps positions to filter types: 0 and 1 stay, 2 becomes 6, 3 becomes 14, and anything
        // else becomes -1. The adapter and menuDataController must both exist, so call it after
        // setMenuDataController and setAnchorView.
        switch (value) {
            case 0:
                searchType = 0;
                break;
            case 1:
                searchType = 1;
                break;
            case 2:
                searchType = 6;
                break;
            case 3:
                searchType = 14;
                break;
            default:
                searchType = -1;
                break;
        }
        type = searchType;
        menuAdapter.setSubFilterIndex(type);
        menuDataController.filterType = type;
    }

    /**
     * Turns the highlighted label into a code by comparing it with string resources in order;
     * labels that match nothing give 100.
     */
    public final int getItemType() {
        Resources res = getResources();
        String menuItem = getSelectedItem();
        if (res.getString(R.string.play_menu_txt_operation).equals(menuItem)) {
            return 9;
        }

        if (res.getString(R.string.play_menu_txt_play_source).equals(menuItem)) {
            return 2;
        }

        if (res.getString(R.string.play_menu_txt_dlna).equals(menuItem)) {
            return 3;
        }
        if (res.getString(R.string.play_menu_txt_airplay).equals(menuItem)) {
            return 4;
        }
        if (res.getString(R.string.play_menu_txt_miracast).equals(menuItem)) {
            return 5;
        }
        if (res.getString(R.string.control_sliding).equals(menuItem)) {
            return 7;
        }
        if (res.getString(R.string.play_menu_txt_display_mode).equals(menuItem)) {
            return 16;
        }

        if (res.getString(R.string.m_video_source).equals(menuItem)) {
            return 10;
        }

        return 100;
    }

    public final String getSelectedItem() {
        // selectedIndex must lie inside the current adapter data, or get throws.
        return menuAdapter.getData().get(selectedIndex);
    }

    /**
     * Also passed to the adapter; setOnKeyDown reads functionType for layout 2.
     */
    public void setFunctionType(int type) {
        functionType = type;
        menuAdapter.setFilterType(type);
    }

    public final int getFunctionType() {
        return functionType;
    }

    public final FilterMenuController getMenuDataController() {
        return menuDataController;
    }

    /**
     * selectedIndex is left as is, so it may point past a shorter list.
     */
    public void setWheelViewData(List<String> data, boolean enableHint) {
        menuAdapter.setData(data, enableHint);
    }

    public final void refresh() {
        // Does nothing until bindViews has created the adapter.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

}
