/*
 * Static helpers over a separate "Filter_Preferences" file, opened in mode 0 (private) at class
 * load. Writes commit synchronously, and getString gives null for a missing key. clear erases
 * every key in the file, for all profile suffixes.
 */
package org.selvevel.cloud.tv.event;

import android.content.SharedPreferences;

import org.selvevel.cloud.tv.VMTVApp;

public final class FilterPrefs {

	public static void setString(final String key, final String value) {
		if (null != key) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public static void setInt(final String key, final int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public static String getString(String key) {
		return prefs.getString(key, (String) null);
	}

	public static void clear() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	private static final SharedPreferences prefs = VMTVApp.getInstance()
			.getSharedPreferences("Filter_Preferences", 0);

}
