/*
 * Static helpers over the private "Preferences" file, opened when the class loads, so the
 * application instance must exist first. Each setter commits, blocking until the value is written.
 * Only setString skips a null key.
 */
package org.selvevel.cloud.tv.event;

import android.content.Context;
import android.content.SharedPreferences;

import org.selvevel.cloud.tv.VMTVApp;

public final class AppPrefs {

    private static final SharedPreferences prefs = VMTVApp.getInstance().getSharedPreferences("Preferences", Context.MODE_PRIVATE);

    /**
     * A null value removes the key rather than storing null.
     */
    public static void setString(final String key, final String value) {
        if (null != key) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static void setBoolean(final String key, final boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setInt(final String key, final int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

}
