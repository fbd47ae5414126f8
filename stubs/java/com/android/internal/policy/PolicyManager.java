package com.android.internal.policy;

import android.content.Context;
import android.view.Window;

/**
 * Stand-in for the platform's hidden PolicyManager, which Android removed in API 23: the app's
 * panels and popups look it up by reflection to get a bare window. Under the Robolectric host
 * (API 35) it hands out the platform's own PhoneWindow, as the old PolicyManager did.
 */
public final class PolicyManager {

    public static Window makeNewWindow(Context context) {
        return new PhoneWindow(context);
    }
}
