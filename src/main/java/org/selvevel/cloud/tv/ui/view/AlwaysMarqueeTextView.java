/*
 * A TextView that reports itself as focused at all times, so a marquee set up through its
 * ellipsize attributes keeps running without real focus.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}
	
	public AlwaysMarqueeTextView(Context context, AttributeSet attrs){
		super(context, attrs);
	} 
	
	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	} 
	
	@Override
	public boolean isFocused() {
		return true; //强制启动跑马灯
	}
}
