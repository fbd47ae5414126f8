/*
 * Wraps layout_list_mode and intercepts the first down press of left, right and back to move focus
 * between two lists. Left and right both toggle the same way: from leftList, focus goes to
 * rightList and listContainer blocks its descendants; from anywhere else, descendants are allowed
 * again and leftList takes focus. Back from rightList returns to leftList; other keys, repeats and
 * key-ups go through normal dispatch.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

public class ChannelListModeView extends FrameLayout{

	private FrameLayout listContainer;
	private ListView leftList;
	private ListView rightList;

	public ChannelListModeView(Context context) {
		super(context);
		initView(context);
	}

	public ChannelListModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		final boolean firstPress = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		final int keyCode = event.getKeyCode();
		if (firstPress && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
			if (leftList.isFocused()) {
				// This branch blocks the container before rightList's request, the reverse of the
				// order in the right-key branch.
				setContainerFocusable(false);
				rightList.requestFocus();
			} else {
				setContainerFocusable(true);
				leftList.requestFocus();
			}
		} else if (firstPress && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			if (leftList.isFocused()) {
				rightList.requestFocus();
				setContainerFocusable(false);
			} else {
				setContainerFocusable(true);
				leftList.requestFocus();
			}
		} else if (firstPress && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (rightList.isFocused()) {
				setContainerFocusable(true);
				leftList.requestFocus();
			} else {
				handled = super.dispatchKeyEvent(event);
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	private void initView(Context context) {
		View view = inflate(context, R.layout.layout_list_mode, null);
		listContainer = (FrameLayout) view.findViewById(R.id.list_mode_container);
		leftList = (ListView) view.findViewById(R.id.list_mode_lefe_list);
		rightList = (ListView) view.findViewById(R.id.list_mode_right_list);
		
		// This focus request is made before the inflated view is attached by addView below.
		rightList.requestFocus();
		
		addView(view);
	}
	
	private void setContainerFocusable(boolean focusable) {
		listContainer.setDescendantFocusability(focusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS
				: ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

}
