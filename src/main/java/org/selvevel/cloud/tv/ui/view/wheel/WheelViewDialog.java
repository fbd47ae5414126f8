package org.selvevel.cloud.tv.ui.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of WheelSelectDialog. The dialog moves the current row itself, wrapping at both ends,
 * so the wheel only shows that row and reports the confirm key.
 */
public class WheelViewDialog extends WheelView {

	public WheelViewDialog(Context context) {
		super(context);
	}

	public WheelViewDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
