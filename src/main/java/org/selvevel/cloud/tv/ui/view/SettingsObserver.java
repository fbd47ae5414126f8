package org.selvevel.cloud.tv.ui.view;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Re-reads the clock's 12/24-hour format when a system setting changes.
 */
final class SettingsObserver extends ContentObserver {

	final CustomDigitalClock clock;

	SettingsObserver(CustomDigitalClock clock) {
		super(new Handler());
		this.clock = clock;
	}

	@Override
	public final void onChange(boolean selfChange) {
		clock.updateTimeFormat();
	}
}
