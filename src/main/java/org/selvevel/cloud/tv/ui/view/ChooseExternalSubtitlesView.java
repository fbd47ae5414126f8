/*
 * Wraps layout_choose_external_subtitles and steers the first down press of left and right among
 * leftList, rightList and hintText, a TextView found under the add_local_source_second_button id.
 * setFocusState switches both the container's descendant focusability and whether hintText is
 * clickable and focusable. Back and all other keys use normal dispatch.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public class ChooseExternalSubtitlesView extends FrameLayout {

	private FrameLayout container;
	private ListView leftList;
	private ListView rightList;
	private TextView hintText;

	public ChooseExternalSubtitlesView(Context context) {
		super(context);
		initView(context);
	}

	public ChooseExternalSubtitlesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		final boolean firstPress = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		final int keyCode = event.getKeyCode();
		// Left cycles leftList → hintText → rightList → leftList; right goes leftList → rightList
		// → hintText; any other state lands on leftList.
		if (firstPress && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
			if (leftList.isFocused()) {
				setFocusState(true);
				hintText.requestFocus();
			} else if (hintText.isFocused()) {
				rightList.requestFocus();
				setFocusState(false);
			} else {
				setFocusState(true);
				leftList.requestFocus();}
		} else if (firstPress && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			if (leftList.isFocused()) {
				rightList.requestFocus();
				setFocusState(false);
			} else if (rightList.isFocused()) {
				setFocusState(true);
				hintText.requestFocus();
			} else {
				setFocusState(true);
				leftList.requestFocus();
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	private void initView(Context context) {
		View contentView = inflate(context,
				R.layout.layout_choose_external_subtitles, null);
		// The container is found by the add_local_source_left_container id inside this subtitles
		// layout.
		container = (FrameLayout) contentView.findViewById(R.id.add_local_source_left_container);
		leftList = (ListView) contentView
				.findViewById(R.id.choose_external_subtitles_list_left);
		rightList = (ListView) contentView
				.findViewById(R.id.choose_external_subtitles_list_right);
		hintText = (TextView) contentView
				.findViewById(R.id.add_local_source_second_button);

		addView(contentView);

	}
	
	private void setFocusState(boolean focus){
		container.setDescendantFocusability(focus ? ViewGroup.FOCUS_AFTER_DESCENDANTS
				: ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// hintText can be clicked or take focus only while the state is true, and it is switched
		// off together with the container's descendants.
		hintText.setClickable(focus);
		hintText.setFocusable(focus);
	}

}
