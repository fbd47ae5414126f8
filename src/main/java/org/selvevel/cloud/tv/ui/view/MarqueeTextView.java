/*
 * TextView whose reported focus comes from a flag set through setFocuse instead of real input
 * focus.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView{
	
	private boolean focused = false;

	public MarqueeTextView(Context context) {
        super(context);
	}
	public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
	}
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	}
	
	public void setFocuse(boolean focused) {
		this.focused = focused;
	}
	
	/**
	 * TextView behaviour that checks isFocused, such as marquee scrolling, follows this flag,
	 * which starts false.
	 */
	@Override
	public boolean isFocused() {
		return focused;
	}
}
