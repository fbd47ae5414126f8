package renterix.me.vms.lib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders the app writes to: its own ones under the app's files folder, and one on shared
 * storage.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * The folder name (such as "/Log") under the app's files folder, made when missing; null when
	 * it can't be made.
	 */
	public static File getAppDir(Context context, String name) {
		File dir = new File(context.getFilesDir(), name);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			AppLogger.error("FileUtils getAppDir failed " + dir);
			return null;
		}
		return dir;
	}

	/**
	 * The folder name at the top of shared storage, made when missing; null when it can't be made.
	 */
	public static File createDir(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), name);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			AppLogger.error("FileUtils createDir failed " + dir);
			return null;
		}
		return dir;
	}
}
