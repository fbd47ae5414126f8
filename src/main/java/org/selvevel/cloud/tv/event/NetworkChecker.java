/*
 * Reports whether Wi-Fi is connected by asking the connectivity service for type 1,
 * ConnectivityManager.TYPE_WIFI. "wifi" and "connectivity" are the Context service names.
 */
package org.selvevel.cloud.tv.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public final class NetworkChecker {
    private Context context;
    private WifiManager wifiManager;

    public NetworkChecker(Context context) {
        super();
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService("wifi");
    }

    public final boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo networkInfo = cm.getNetworkInfo(1);
        return networkInfo.isConnected();
    }

}
