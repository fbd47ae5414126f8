/*
 * Frame holding a media source list and three buttons, where left and right move focus between the
 * list and the buttons. Leaving the buttons records which one had focus in focusIndex, and coming
 * back restores it.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

public class MediaSourceManagerView extends FrameLayout {
	private ListView sourceList;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private int focusIndex;
	public MediaSourceManagerView(Context context) {
		super(context);
		initView(context);
	}
	public MediaSourceManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down of left or right is intercepted, and it is always consumed; repeats,
		// key-ups and other keys go through normal dispatch.
		boolean isInitialDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		if (isInitialDown
				&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			// If neither the first nor the second button has focus, including when focus is
			// somewhere else entirely, index 2 is recorded.
			if (!sourceList.isFocused()) {
				// 记住当前获得焦点的按钮，再把焦点移到列表
				if (firstButton.isFocused())
					focusIndex = 0;
				else if (secondButton.isFocused())
					focusIndex = 1;
				else
					focusIndex = 2;
				sourceList.requestFocus();
			} else {
				// focusIndex starts at 0, so coming back before any button was recorded goes to
				// the first button.
				switch (focusIndex) {
				case 0:
					firstButton.requestFocus();
					break;
				case 1:
					secondButton.requestFocus();
					break;
				case 2:
					thirdButton.requestFocus();
					break;
				default:
					break;
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	private void initView(Context context) {
		View contentView = inflate(context, R.layout.fragment_media_source_management, null);
		sourceList = (ListView) contentView.findViewById(R.id.media_source);
		firstButton = (Button) contentView.findViewById(R.id.button1);
		secondButton = (Button) contentView
				.findViewById(R.id.second_button);
		thirdButton = (Button) contentView.findViewById(R.id.button3);
		addView(contentView);
	}
	

}
