/*
 * Drives a first-level menu shown as a window overlay: a wheel list inside a drawer, filled with
 * the default options of a FilterMenuController. resetSelection attaches the decor view and opens
 * the drawer after a 50 ms delay, while getSelectedText closes the drawer and removes the view
 * after the same delay. The base class's active flag and anchorView gate both paths. Wheel
 * selections and right-key presses are routed by item type to the ControllerCallbacks listener.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;
import org.selvevel.cloud.tv.R;

public class FirstMenuController extends MenuBaseController implements
		WheelSelectListener {
	View backgroundView;
	private ControllerCallbacks menuListener;
	
	/**
	 * Leaves the listener null and sets up no window or data controller; only the two-argument
	 * form does that.
	 */
	public FirstMenuController(Context context) {
        super(context);
    }
	
	/**
	 * Layout parameters and the window are set up before the data controller is built, and the
	 * context is cast to FragmentActivity, so any other Context fails here.
	 */
	public FirstMenuController(Context context, ControllerCallbacks listener) {
        super(context);
        layoutType = 1;
        menuListener = listener; 
        setupLayoutParams();
        attachWindow();
        menuDataController = new FilterMenuController((FragmentActivity) context, handler);
    }
	
	@Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(FirstMenuController.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(FirstMenuController.class.getName());
    }
	
	@Override
    public final void resetSelection() {
        if (active || anchorView == null) return;
        super.resetSelection();
        indicatorView.setVisibility(View.GONE);
        List<String> list = menuDataController.getDefaultOptions();
        menuAdapter.setFilterMode(1);
        menuAdapter.setItems(list ,true);
        updateWindowPosition();
        wheelView.setOnItemClickListener(this);
        windowManager.addView(decorView, layoutParams);
        // The drawer opens 50 ms later through the handler, after the decor view has been added to
        // the window manager.
        handler.postDelayed(new OpenDrawerTask(this), 50);
    }
	
	 @Override
	    public final void getSelectedText() {
	        if (anchorView != null && active) {
		        active = false;
		        // If the view is already gone, the IllegalArgumentException is only logged, so the
		        // background view below is still reset.
		        try {
		            handler.postDelayed(new RemoveViewTask(this), 50);
		            drawerLayout.closeDrawer(GravityCompat.START);
		            Log.w("MediaController", "first hide");
		        } catch (IllegalArgumentException e) {
		            Log.w("MediaController", "already removed");
		        }
		        backgroundView.setBackgroundResource(R.drawable.tranaparent);
		        backgroundView.setVisibility(View.GONE);
	        }
	    }


	@Override
	public final void onItemSelected(int position) {
		// Types 9, 4 and 5 close the menu before their callback; any other type leaves it open and
		// is passed to onSubMenuSelected.
		if (getItemType() == 9) {
			getSelectedText();
			if (menuListener != null) menuListener.onRefreshSelected();
		} else if (getItemType() == 4) {
			getSelectedText();
			if (menuListener != null) menuListener.onSearchSelected();
		} else if (getItemType() == 5) {
			getSelectedText();
			if (menuListener != null) menuListener.onResetSelected();
		} else {
			deselect();
			hideHint();
			if (menuListener != null) menuListener.onSubMenuSelected(getItemType());
		}
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean bool = true;
        // While the menu is inactive, every key is reported as handled and never reaches the base
        // class.
        if (!active) return bool;
        final boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        // Only the first press of the right key is handled here, and it is consumed even for item
        // types without a submenu; repeats and key-up events fall through to the base class.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) && down && wheelView != null) {
            int position = wheelView.getCurrentItem();
            // Right key opens the current entry for item types that have a submenu
            if (position >=0 && 
                    (getItemType() == 3 ||
                    getItemType() == 10 ||
                    getItemType() == 2 ||
                    getItemType() == 7 )) {
                menuAdapter.getItemId(position);
                wheelView.selectItem(position);
            } 
        }else {
            bool = super.dispatchKeyEvent(event);
        }
        return bool;
    }
	
	public final void playAnimation2() {
		if (contentView != null)
			contentView.startAnimation(createSlideInAnimation());
	}


	public final void focusWheel() {
		showHint();
		if (wheelView != null)wheelView.requestFocus();
	}
	
	/**
	 * getSelectedText uses this view without a null check, so it must be set before the menu is
	 * hidden.
	 */
	public void setBackgroundView(View view){
		backgroundView = view;
	}
}
