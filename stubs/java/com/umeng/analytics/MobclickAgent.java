package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent, which Maven Central does not serve. Nothing is counted
 * or sent; there are no online parameters, so every one reads as "".
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    /**
     * Always "", never null: callers use the value without a null check.
     */
    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
