package renterix.me.vms.lib.util;

import java.util.Locale;

/**
 * Time text for the screens.
 */
public final class TimeUtils {

	private TimeUtils() {
	}

	/**
	 * Milliseconds as hours, minutes and seconds: 5400000 gives "01:30:00". Negative values count
	 * as 0.
	 */
	public static String formatDuration(long millis) {
		long seconds = Math.max(0L, millis) / 1000L;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L,
				(seconds / 60L) % 60L, seconds % 60L);
	}
}
