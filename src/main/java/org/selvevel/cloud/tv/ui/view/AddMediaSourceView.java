/*
 * Wraps the layout_addlocal_source layout and takes over the left, right and back D-pad keys to
 * move focus among a left list, a right list and a left panel with two buttons. Before or after
 * each focus move, setPanelFocus either allows or blocks descendant focus in both containers. Only
 * the first down event of a press is intercepted; repeats, key-ups and other keys go through
 * normal dispatch.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.selvevel.cloud.tv.R;

public class AddMediaSourceView extends FrameLayout {

	private FrameLayout leftContainer;
	private LinearLayout rightContainer;
	private RelativeLayout leftPanel;
	private Button firstButton;
	private Button secondButton;

	private ListView leftList;
	private ListView rightList;

	public AddMediaSourceView(Context context) {
		super(context);
		initViews(context);
	}

	public AddMediaSourceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Stays true for every intercepted key, so those presses are consumed whether or not the
		// focus request succeeds.
		boolean handled = true;
		final boolean firstPress = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		final int keyCode = event.getKeyCode();
		// Left cycles leftList → leftPanel → rightList → leftList; a focused button counts like
		// leftPanel, and any other state lands on leftList.
		if (firstPress && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
			if (leftList.isFocused()) {
				setPanelFocus(true);
				leftPanel.requestFocus();
			} else if (leftPanel.isFocused() || firstButton.isFocused()
					|| secondButton.isFocused()) {
				rightList.requestFocus();
				// Here the containers are blocked only after rightList has asked for focus, while
				// every other branch unblocks them before its request.
				setPanelFocus(false);
			} else {
				setPanelFocus(true);
				leftList.requestFocus();
			}
		} else if (firstPress && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			// Right goes leftList → rightList → leftPanel; from anywhere else focus returns to
			// leftList.
			if (leftList.isFocused()) {
				rightList.requestFocus();
				setPanelFocus(false);
			} else if (rightList.isFocused()) {
				setPanelFocus(true);
				leftPanel.requestFocus();
			} else {
				setPanelFocus(true);
				leftList.requestFocus();
			}
		} else if (firstPress && (keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back from rightList moves to leftList and is consumed; elsewhere Back falls through
			// to normal dispatch so the host can handle it.
			if (rightList.isFocused()) {
				setPanelFocus(true);
				leftList.requestFocus();
			} else {
				handled = super.dispatchKeyEvent(event);
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}
	
	private void initViews(Context context){
		// With a null root, the layout's own root layout attributes are dropped, and addView below
		// gives it FrameLayout default params.
		View contentView = inflate(context, R.layout.layout_addlocal_source,
				null);
		leftContainer = (FrameLayout)contentView.findViewById(R.id.add_local_source_left_container);
		leftList = (ListView) contentView.findViewById(R.id.add_local_source_list_left);
		rightList = (ListView) contentView.findViewById(R.id.add_local_source_list_right);
		rightContainer = (LinearLayout) contentView.findViewById(R.id.add_local_source_right_container);
		leftPanel = (RelativeLayout) contentView.findViewById(R.id.add_local_source_left_panel);
		
		firstButton = (Button) contentView.findViewById(R.id.add_local_source_first_button);
		secondButton = (Button) contentView.findViewById(R.id.add_local_source_second_button);
		
		addView(contentView);
	}
	
	/**
	 * true maps to FOCUS_AFTER_DESCENDANTS and false to FOCUS_BLOCK_DESCENDANTS, and both
	 * containers always get the same setting.
	 */
	private void setPanelFocus(boolean focus) {
		leftContainer
				.setDescendantFocusability(focus ? ViewGroup.FOCUS_AFTER_DESCENDANTS
						: ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		rightContainer
				.setDescendantFocusability(focus ? ViewGroup.FOCUS_AFTER_DESCENDANTS
						: ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

}
