package renterix.me.vms.lib.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What kind of media a path names, and the language and charset codes the player settings store
 * by index.
 */
public final class MediaUtils {

	private static final String[] VIDEO_EXTENSIONS = { ".mkv", ".mp4", ".m4v", ".avi", ".mov",
			".wmv", ".asf", ".flv", ".rm", ".rmvb", ".ts", ".m2ts", ".mts", ".tp", ".mpg",
			".mpeg", ".vob", ".iso", ".3gp", ".webm", ".ogm", ".divx", ".bdmv", ".ifo" };

	/** Subtitle files, which the subtitle chooser lists beside the videos. */
	private static final String[] SUBTITLE_EXTENSIONS = { ".srt", ".ass", ".ssa", ".sub", ".idx",
			".smi" };

	/** Index 0 is the default of both the audio and the subtitle language setting. */
	private static final String[] LANGUAGE_VALUES = { "auto", "original", "en", "zh", "fr", "de",
			"es", "ja", "ko", "th" };

	/** Index 0 is the default charset; index 7 is the zh_CN default. */
	private static final String[] CHARSET_VALUES = { "auto", "UTF-8", "ISO-8859-1",
			"Windows-1250", "Windows-1251", "Windows-1252", "Big5", "GBK", "Shift_JIS",
			"EUC-KR", "Windows-1256" };

	private MediaUtils() {
	}

	/**
	 * True for a file name with a video or subtitle extension, in any case.
	 */
	public static boolean isSupportedFile(String name) {
		if (name == null) {
			return false;
		}
		String lower = name.toLowerCase(Locale.US);
		for (String ext : VIDEO_EXTENSIONS) {
			if (lower.endsWith(ext)) {
				return true;
			}
		}
		for (String ext : SUBTITLE_EXTENSIONS) {
			if (lower.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True for the entry file of a disc structure, which the player opens as a disc:
	 * ".../BDMV/index.bdmv" or ".../VIDEO_TS/VIDEO_TS.IFO".
	 */
	public static boolean isDiscPath(String path) {
		if (path == null) {
			return false;
		}
		String lower = path.toLowerCase(Locale.US);
		return lower.endsWith("/bdmv/index.bdmv") || lower.endsWith("/video_ts/video_ts.ifo");
	}

	/**
	 * True for a disc structure's own folder (BDMV or VIDEO_TS), whose media lives one level up.
	 */
	public static boolean isNestedFolder(String path) {
		if (path == null) {
			return false;
		}
		String name = new File(path).getName();
		return "BDMV".equalsIgnoreCase(name) || "VIDEO_TS".equalsIgnoreCase(name);
	}

	/**
	 * True for a path on this device (it starts with "/"); server paths and URLs are not.
	 */
	public static boolean isLocalFile(String path) {
		return path != null && path.startsWith("/");
	}

	/**
	 * The root folders of the storage this device has mounted (internal, SD cards, USB drives).
	 */
	public static List<File> getStorageDirs(Context context) {
		List<File> dirs = new ArrayList<File>();
		for (File appDir : context.getExternalFilesDirs(null)) {
			if (appDir == null) {
				continue;
			}
			String path = appDir.getAbsolutePath();
			int cut = path.indexOf("/Android/");
			File root = new File(cut > 0 ? path.substring(0, cut) : path);
			if (root.isDirectory() && !dirs.contains(root)) {
				dirs.add(root);
			}
		}
		return dirs;
	}

	public static String[] getLanguageValues() {
		return LANGUAGE_VALUES;
	}

	public static String[] getCharsetValues() {
		return CHARSET_VALUES;
	}
}
