/*
 * Drives the second-level filter menu on top of MenuBaseController, with layout type 2 and a
 * FilterMenuController for its options. resetSelection opens it: it loads the options for the
 * current function type into the adapter, adds the decor view to the window manager and marks it
 * active. getSelectedText closes it and tells the SearchActionListener to reset. Keys are ignored
 * unless the menu is both active and enabled. What a chosen row does depends on the function type:
 * a letter filter (2), display mode (7), watch type (3) or detail mode (10).
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.View;

import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;
import renterix.me.vms.lib.util.AppLogger;

public class SecondMenuController extends MenuBaseController implements WheelSelectListener
{
    /**
     * Gates key handling together with active; it is cleared when a watch-type choice is confirmed
     * and set again by showAnimated.
     */
    public boolean enabled;
    private SearchActionListener callback;

    /**
     * The public two-argument constructor delegates here; the layout params must be set up before
     * attachWindow uses them.
     */
    private SecondMenuController(Context context, SearchActionListener callback, byte unused)
    {
        super(context);
        this.enabled = true;
        this.layoutType = 2;
        this.callback = callback;
        this.menuDataController = new FilterMenuController((FragmentActivity) context, handler);
        setupLayoutParams();
        attachWindow();
    }

    /**
     * Only base setup: no callback, data controller or window, so the menu cannot be opened
     * through this instance.
     */
    public SecondMenuController(Context context)
    {
        super(context);
        this.enabled = true;
    }

    public SecondMenuController(Context context, SearchActionListener callback)
    {
        this(context, callback, (byte) 0);
    }

    /**
     * Closes the menu. It returns unless the menu is anchored and active, and clears active first
     * so repeated calls return early. View removal is posted 50 ms later, and onReset runs even
     * when closing the drawer throws IllegalArgumentException.
     */
    public final void getSelectedText()
    {
        if (this.anchorView == null || !this.active)
            return;
        this.active = false;
        try
        {
            this.handler.postDelayed(new RemoveViewTask(this), 50L);
            this.drawerLayout.closeDrawer(GravityCompat.START);
            AppLogger.debug("SecondMenuControllerhide");
        } catch (IllegalArgumentException e)
        {
            AppLogger.warn("SecondMenuControlleralready removed");
        }
        if (this.callback != null)
            this.callback.onReset();
    }

    public final void resetSelection()
    {
        // Opening is skipped while already open or when there is no anchor.
        if (this.active || this.anchorView == null)
            return;
        super.resetSelection();

        this.indicatorView.setVisibility(View.GONE);
        List<String> data = this.menuDataController.getOptions(this.functionType);
        this.menuAdapter.setFilterMode(2);
        this.menuAdapter.setItems(data, true);
        this.wheelView.setOnItemClickListener(this);
        updateWindowPosition();
        // The decor view is added before active is set, and the drawer task is posted 50 ms after
        // that.
        this.windowManager.addView(this.decorView, this.layoutParams);
        this.active = true;
        AppLogger.debug("SecondMenuControllershow");
        this.handler.postDelayed(new OpenSubMenuDrawerTask(this), 50L);
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean result = true;
        // Returning true consumes the key, so an inactive or disabled menu swallows all keys.
        if (!this.active || !this.enabled)
        {
            return (result);
        }
        boolean repeat = event.getRepeatCount() == 0;
        boolean actionDown = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean firstDown = repeat && actionDown;
        int keyCode = event.getKeyCode();

        // A first press of right is always consumed when the wheel exists; only for watch type (3)
        // with a row above 0 does it also scroll the wheel to that row. Repeated right presses and
        // all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && firstDown && this.wheelView != null)
        {
            int index = this.wheelView.getCurrentIndex();
            if (index > 0 && getFunctionType() == 3)
            {
                WheelView wheelView = this.wheelView;
                this.menuAdapter.getItemId(index);
                wheelView.scrollTo(index);
            }
        } else
        {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(SecondMenuController.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(SecondMenuController.class.getName());
    }

    public final void onItemSelected(int position)
    {
        String selection;
        if (getFunctionType() == 2)
        {
            selection = getSelectedItem();
            getMenuDataController().onLetterSelected(selection);
            refresh();
        } else if (getFunctionType() == 7)
        {
            selection = getSelectedItem();
            if (getMenuDataController().setDisplayMode(selection))
            {
                refresh();
                MiscUtils.postEvent("video.showtype.update", null);
            }
        } else if (getFunctionType() == 3)
        {
            String[] choices = this.context.getResources().getStringArray(
                    R.array.media_lib_watch_type_menu);
            selection = getSelectedItem();

            // The first watch-type entry only toggles the watch filter and redraws, leaving the
            // menu open and enabled. Any other entry deselects, disables keys, hides the hint,
            // plays the animation and then confirms through the callback.
            if (selection.equals(choices[0]))
            {
                this.menuDataController.toggleWatchFilter();
                this.menuAdapter.notifyDataSetChanged();
                return;
            }
            deselect();
            setEnable(false);
            hideHint();
            playAnimation();
            if (this.callback != null)
            {
                this.callback.onConfirm();
            }
        } else if (getFunctionType() == 10)
        {
            String detailModeString = getSelectedItem();
            if (getMenuDataController().setDetailMode(detailModeString))
            {
                refresh();
                MiscUtils.postEvent("refresh_media_lib_view_type", null);
            }
        }
        return;
    }

    public void setEnable(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Plays the slide-in, shows the hint, re-enables keys and focuses the wheel, undoing the steps
     * taken after a watch-type confirm.
     */
    public final void showAnimated()
    {
        if (this.contentView != null)
            this.contentView.startAnimation(createSlideInAnimation());
        showHint();
        setEnable(true);
        if (this.wheelView != null)
            this.wheelView.requestFocus();
    }
}
