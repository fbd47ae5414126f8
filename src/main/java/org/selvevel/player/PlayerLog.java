package org.selvevel.player;

import android.util.Log;

/**
 * Log lines of the player classes, written to the Android log. The one-argument forms carry
 * their tag inside the message and log under "PlayerLog".
 */
public class PlayerLog {
	public static final String TAG = "PlayerLog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
