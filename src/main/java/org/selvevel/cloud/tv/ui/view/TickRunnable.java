package org.selvevel.cloud.tv.ui.view;

import android.os.SystemClock;
import android.text.format.DateFormat;

/**
 * Shows the current time on the clock and runs again at the next whole second, until the clock is
 * detached.
 */
final class TickRunnable implements Runnable {

	final CustomDigitalClock clock;

	TickRunnable(CustomDigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public final void run() {
		if (clock.detached) {
			return;
		}
		clock.calendar.setTimeInMillis(System.currentTimeMillis());
		clock.setText(DateFormat.format(clock.timeFormat, clock.calendar));
		long now = SystemClock.uptimeMillis();
		clock.handler.postAtTime(this, now + (1000 - now % 1000));
	}
}
