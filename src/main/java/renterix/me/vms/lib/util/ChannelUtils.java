package renterix.me.vms.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelUtils {

	private ChannelUtils() {
	}

	/**
	 * The store channel this build was made for: the manifest's UMENG_CHANNEL meta-data, or "" when
	 * there is none.
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
				return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.error("ChannelUtils getChannel " + e.getMessage());
		}
		return "";
	}
}
