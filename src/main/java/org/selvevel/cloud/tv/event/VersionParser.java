package org.selvevel.cloud.tv.event;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version strings written with dashes, such as the protocol "3-0-1".
 */
public final class VersionParser {

	/**
	 * Splits the version on "-"; null when there is no version.
	 */
	public static String[] parse(String version) {
		if (version == null || version.length() == 0) {
			return null;
		}
		return version.split("-");
	}

	/**
	 * The app's version name from its package, or null when the package can't be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
