package renterix.me.vms.lib.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the files the player core needs from the app's assets into its files folder: the
 * assets under "system/" and "apk/", and the zip archives SplashStartupTask names.
 */
public final class AssetUtils {

	private AssetUtils() {
	}

	/**
	 * Unzips the asset archive into the folder dest (such as "/system/") of the files folder. A
	 * missing archive is only logged.
	 */
	public static void unzipAsset(Context context, String assetName, String dest) {
		File destDir = new File(context.getFilesDir(), dest);
		ZipInputStream zip = null;
		try {
			zip = new ZipInputStream(context.getAssets().open(assetName));
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File out = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					write(zip, out);
				}
			}
		} catch (IOException e) {
			AppLogger.error("AssetUtils unzipAsset " + assetName + " " + e.getMessage());
		} finally {
			IoUtils.closeQuietly(zip);
		}
	}

	/**
	 * Copies the assets under "system/" to the files folder's "system/".
	 */
	public static void copySystemFiles(Context context) {
		copyAssets(context, "system");
	}

	/**
	 * Copies the assets under "apk/" to the files folder's "apk/".
	 */
	public static void copyApkFiles(Context context) {
		copyAssets(context, "apk");
	}

	/**
	 * Deletes what an older version unpacked, so the current assets are unpacked again.
	 */
	public static void clearOldFiles(Context context) {
		delete(new File(context.getFilesDir(), "system"));
		delete(new File(context.getFilesDir(), "apk"));
	}

	private static void copyAssets(Context context, String path) {
		AssetManager assets = context.getAssets();
		try {
			String[] names = assets.list(path);
			if (names == null || names.length == 0) {
				InputStream in = assets.open(path);
				try {
					write(in, new File(context.getFilesDir(), path));
				} finally {
					in.close();
				}
				return;
			}
			for (String name : names) {
				copyAssets(context, path + "/" + name);
			}
		} catch (IOException e) {
			AppLogger.error("AssetUtils copyAssets " + path + " " + e.getMessage());
		}
	}

	private static void write(InputStream in, File out) throws IOException {
		out.getParentFile().mkdirs();
		OutputStream os = new FileOutputStream(out);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				os.write(buffer, 0, n);
			}
		} finally {
			os.close();
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
