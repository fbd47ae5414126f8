package org.selvevel.player;

import android.content.Context;

/**
 * Stand-in for the device's native player core, whose library can't be had. The player screens
 * only make its static set-up calls, and these do nothing here; RenterixVideoView plays through
 * Android's MediaPlayer instead.
 */
public class RenterixPlayer {

	public static void ntSetBDCacheFolder(String folder) {
	}

	public static void ntSetLogFolder(String folder) {
	}

	public static void ntInitPlayerCore(Context context) {
	}
}
