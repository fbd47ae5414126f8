/*
 * A TextView that follows the system's 12- or 24-hour setting and drives a ticking runnable while
 * attached. Construction registers a Settings.System observer and picks the format string.
 * Attaching creates a Handler and runs TickRunnable at once; detaching sets detached, clears all
 * pending work on that handler and unregisters the observer. calendar, timeFormat, handler and
 * detached are package-private, so other classes in this package can reach them.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class CustomDigitalClock extends TextView {
	
	Calendar calendar;
	String timeFormat;
	private SettingsObserver settingsObserver;
	
	Handler handler;
	Runnable tickRunnable;
	
	public CustomDigitalClock(Context context) {
		super(context);
		initClock();
	}
	
	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClock();
	}
	
	private void initClock() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		settingsObserver = new SettingsObserver(this);
		final ContentResolver resolver = getContext().getContentResolver();
        resolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
		updateTimeFormat();
	}
	
	@Override
	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();
		
		// A new Handler and runnable are made on each attach, so a view that is detached and
		// attached again starts a fresh tick chain.
		handler = new Handler();
		tickRunnable = new TickRunnable(this);
		tickRunnable.run();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		//停止更新时间线程
		handler.removeCallbacks(tickRunnable);
		// A null token removes every callback and message on this handler, not only tickRunnable.
		handler.removeCallbacksAndMessages(null);
		//取消注册时间格式更新监听
		 try {
	            getContext().getContentResolver().unregisterContentObserver(
	                    settingsObserver);
	        } catch (final IllegalArgumentException ex) {
				
			}
	}
	
	boolean detached = false;
	
	final void updateTimeFormat() {
		if (DateFormat.is24HourFormat(getContext())) {
			timeFormat = "k:mm";
		} else {
			timeFormat = "h:mm aa";
		}
	}

}
