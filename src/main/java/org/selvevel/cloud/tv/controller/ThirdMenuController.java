/*
 * Drives the third-level menu on top of MenuBaseController, with layout type 3 and a
 * FilterMenuController for its options. showWithKeyword opens it with a single "no more content"
 * placeholder row, registers the data controller's listener and loads options for the keyword into
 * a ThirdMenuTagsListener. Choosing a row under function type 3 stores it as the classify value
 * for the parent selection set through setParentSelectString. getSelectedText closes it: it asks
 * the Reloadable to reload, unregisters the listener and removes the view after 50 ms.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;

public class ThirdMenuController extends MenuBaseController implements WheelSelectListener{
	private String parentSelect;
	private Reloadable callback;
	
	public ThirdMenuController(Context context , Reloadable callback){
		this(context , callback , (byte)0);
	}

	/**
	 * Only base setup: no callback, data controller or window.
	 */
	public ThirdMenuController(Context context) {
		super(context);
	}
	
	private ThirdMenuController(Context context , Reloadable callback , byte unused){
		super(context);
		this.layoutType = 3;
		this.callback = callback;
		setupLayoutParams();
		attachWindow();
		this.menuDataController = new FilterMenuController((FragmentActivity)context , handler);
	}

	@Override
	protected final void getSelectedText() {
		// Closing is skipped unless the menu is anchored and active; active is cleared first so
		// repeated calls return early.
		if(this.anchorView == null || !this.active)
			return;
		   this.active = false;
		   // Reload runs before view removal, and unregistering undoes the registration made in
		   // showWithKeyword.
		   if (this.callback != null)
			   this.callback.reload();
		   if (this.menuDataController != null)
			   this.menuDataController.unregisterListener();
		   try 
		   {
			   handler.postDelayed(new RemoveViewTask(this) , 50L);
			   drawerLayout.closeDrawer(GravityCompat.START);
			   Log.w("MediaController", "Three hide end");
			   return;
		    }
	     catch (IllegalArgumentException e)
	     {
	       Log.w("MediaController", "already removed");
	     }
	}

	@Override
	public final void resetSelection() {
	    // Opening is skipped while already open or when there is no anchor.
	    if ((this.active) || (this.anchorView == null))
	        return;
	    super.resetSelection();
	    this.menuAdapter.clearItems();
	    // Until loaded options arrive, the list holds one placeholder row.
	    List<String> list = new ArrayList<String>();
	    String text = this.context.getResources().getString(R.string.no_more_content);
	    list.add(0, text);
	    this.menuAdapter.setItems(list ,true);
	    updateWindowPosition();
	    this.menuAdapter.setFilterMode(3);
	    this.wheelView.setOnItemClickListener(this);
	    // The decor view is added and the drawer task posted 50 ms later, before active is set.
	    this.windowManager.addView(this.decorView, this.layoutParams);
	    this.handler.postDelayed(new OpenSubMenuDrawerTask(this) , 50L);
	    this.active = true;
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event)
	{
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(ThirdMenuController.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
	{
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(ThirdMenuController.class.getName());
	}

	public final void onItemSelected(int position) {
	    // Only function type 3 acts, and empty text is ignored; the menu stays open and refreshes
	    // after storing the value.
	    if (getFunctionType() == 3)
	    {
	      String text = getSelectedItem();
	      if (!TextUtils.isEmpty(text))
	      {
	        getMenuDataController().setClassifyValue(this.parentSelect, text);
	        refresh();
	      }
	    }
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
	    // An inactive menu consumes every key.
	    if (!this.active)
	      return true;
	    return super.dispatchKeyEvent(event);
	  }

	public final void showWithKeyword(String keyword) {
	    // Even when resetSelection returns early because the menu is already open or has no
	    // anchor, the listener is still registered and options are still loaded.
	    resetSelection();
	    if (this.menuDataController != null)
	      this.menuDataController.registerListener();
	    this.menuDataController.loadOptions(new ThirdMenuTagsListener(this) , keyword);
	}

	/**
	 * Must be called before a selection, since onItemSelected passes this value as the classify
	 * key; menuAdapter must already exist.
	 */
	public void setParentSelectString(String parentSelect)
	{
	    this.parentSelect = parentSelect;
	    this.menuAdapter.setFilterKey(parentSelect);
	}
}
