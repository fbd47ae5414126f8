package renterix.me.vms.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import renterix.me.vms.lib.exception.ApiException;

/**
 * Facts about this device: its address on the network, its screen and its connection.
 */
public final class DeviceInfo {

	private DeviceInfo() {
	}

	/**
	 * The library needs a context to build its APIs; a null one is refused.
	 */
	public static void checkContext(Context context) throws ApiException {
		if (context == null) {
			throw new ApiException("context is null");
		}
	}

	/**
	 * The first IPv4 address of an interface that is up and not the loopback, or null.
	 */
	public static String getIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			AppLogger.error("DeviceInfo getIpAddress " + e.getMessage());
		}
		return null;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	/**
	 * True when the active network is an Ethernet cable, false for Wi-Fi, others or none.
	 */
	public static boolean isWiredConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET;
	}
}
