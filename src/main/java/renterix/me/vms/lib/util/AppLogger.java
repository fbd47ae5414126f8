package renterix.me.vms.lib.util;

import android.util.Log;

/**
 * The app's logger: every line goes to logcat, under the given tag or under TAG. The short names
 * d, i and e write the same levels as debug, info and error; log writes at debug level.
 */
public final class AppLogger {
	public static final String TAG = "VMTV";

	private AppLogger() {
	}

	/**
	 * Called once by each entry activity before it logs; it only marks the start in the log.
	 */
	public static void init() {
		Log.i(TAG, "AppLogger init");
	}

	public static void log(String msg) {
		debug(msg);
	}

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		info(msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		error(TAG, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		error(msg);
	}
}
