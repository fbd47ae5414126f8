/*
 * Classifies paths by file extension against fixed lists of video, audio, picture, subtitle and
 * disc-image extensions, and pairs charset labels with charset names. getFileExtension extracts
 * the lowercase extension, and each is... check looks it up in a HashSet built once from the
 * matching array. A path with no usable extension gives null, which no set contains, so the checks
 * return false rather than throw.
 */
package org.selvevel.player;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class Util {
	public static final String TAG = Util.class.getSimpleName();

	/**
	 * Entries are lowercase because getFileExtension lowercases before any lookup.
	 */
	private static final String[] VIDEO_EXTENSIONS = { "mp4",  "mkv", "mov", "avi", "rm", "rmvb", "3gp", "flv", "ts",
			"m4v", "wmv", "asf", "m2ts", "vob", "3g2", "3gp2", "3gpp", "amv", "divx", "drc", "dv", "f4v", "gvi", "gxf",
			"m1v", "m2v", "m2t", "m3u8", "mp2", "mp2v", "mp4v", "mpe", "mpeg", "mpeg1", "mpeg2", "mpeg4", "mpg",
			"mpv2", "mts", "mtv", "mxf", "mxg", "nsv", "nuv", "ogm", "ogv", "ogx", "ps", "rec", "tod", "tts", "vro",
			"webm", "wm", "wtv", "xesc","evo"};

	public static final String[] PIC_EXTENSIONS = { "png", "bmp", "jpg", "tiff", "tif", "gif", "tga" };
	/**
	 * "ifo" also appears in IOS_EXTENSIONS, so a .ifo path passes both isSubtitle and isISOVideo.
	 */
	public static final String[] SUBTITLE_EXTENSIONS = { "utf", "utf8", "utf-8", "sub", "srt", "smi", "rt", "txt",
		"ssa", "text", "aqt", "jss", "ass", "idx", "ifo" };
	public static final String[] IOS_EXTENSIONS = { "iso", "bdmv", "ifo", "bdav", "dvdvr", "bdm" };
	private static final String[] AUDIO_EXTENSIONS = { "3ga", "a52", "aac", "ac3", "adt", "adts", "aif", "aifc", "aiff",
			"aob", "ape", "awb", "caf", "dts", "flac", "it", "m4a", "m4p", "mid", "mka", "mlp", "mod", "mpa",
			"mp1", "mp2", "mp3", "mpc", "mpga", "oga", "ogg", "oma", "opus", "ra", "ram", "rmi", "s3m", "spx", "tta", "voc", "vqf", "w64",
			"wav", "wma", "wv", "xa", "xm" };
	/**
	 * Display labels whose index matches code_chars, e.g. index 7 "Chinese Simplified (GBK)" pairs
	 * with "GBK"; both arrays hold 24 entries and must be edited together.
	 */
	public static final String[] codes = {
		"Default (UTF-8)",
		"Arabic (ISO)",
		"Arabic (Windows)",
		"Baltic (ISO)",
		"Baltic (Windows)",
		"Central Europe (Windows)",
		"Central Europe (ISO)",
		"Chinese Simplified (GBK)",
		"Chinese Traditional (Big5)",
		"Cyrillic (ISO)",
		"Cyrillic (Windows)",
		"Greek (ISO)",
		"Greek (Windows)",
		"Hebrew (ISO)",
		"Hebrew (Windows)",
		"Hong Kong (Big5-HKSCS)",
		"Japanese (Shift-JIS)",
		"Korean",
		"South Europe (ISO)",
		"Thai (Windows)",
		"Turkish (ISO)",
		"Turkish (Windows)",
		"Vietnamesse (Windows)",
		"Western Europe (ISO)"
	};
	public static final String[] code_chars = {
				"UTF-8",
				"ISO-8859-6",
				"CP1256",
				"ISO-8859-4",
				"CP1257",
				"CP1250",
				"ISO-8859-2",
				"GBK",
				"BIG5",
				"ISO-8859-5",
				"CP1251",
				"ISO-8859-7",
				"CP1253",
				"ISO-8859-8",
				"CP1255",
				"BIG5-HKSCS",
				"SHIFT_JIS",
				"CP949",
				"ISO-8859-3",
				"CP874",
				"ISO-8859-9",
				"CP1254",
				"CP1258",
				"ISO-8859-1" };
	
	/**
	 * The sets copy the arrays at class load, so each check is a hash lookup and later writes to
	 * the public arrays do not reach them.
	 */
	private static final HashSet<String> mHashVideo = new HashSet<String>(Arrays.asList(VIDEO_EXTENSIONS));
	private static final HashSet<String> mHashPic = new HashSet<String>(Arrays.asList(PIC_EXTENSIONS));
	private static final HashSet<String> mHashSubtitle = new HashSet<String>(Arrays.asList(SUBTITLE_EXTENSIONS));
	private static final HashSet<String> mHashAudio = new HashSet<String>(Arrays.asList(AUDIO_EXTENSIONS));
	private static final HashSet<String> mHashIOS = new HashSet<String>(Arrays.asList(IOS_EXTENSIONS));
	
	/**
	 * Audio extensions count as playable here too; isVideoFile checks the video set only.
	 */
	public static boolean isVideo(String url) {
		boolean v = false;
		try {
			String ex = getFileExtension(url);
			if (mHashVideo.contains(ex) || mHashAudio.contains(ex)) {
				v = true;
			}
		} catch (Exception e) {
		}
		return v;
	}
	
	public static boolean isISOVideo(String url) {
		boolean v = false;
		try {
			String ex = getFileExtension(url);
			if (mHashIOS.contains(ex)) {
				v = true;
			}
		} catch (Exception e) {
		}
		return v;
	}

	public static boolean isVideoFile(String url) {
		boolean v = false;
		try {
			String ex = getFileExtension(url);
			if (mHashVideo.contains(ex)) {
				v = true;
			}
		} catch (Exception e) {
		}
		return v;
	}

	public static boolean isAudio(String url) {
		boolean a = false;
		try {
			String ex = getFileExtension(url);
			if (mHashAudio.contains(ex)) {
				a = true;
			}
		} catch (Exception e) {
		}
		return a;
	}

	/**
	 * Returns null when the public directory for this type does not exist on external storage.
	 */
	public static File getFileForType(final String type) {
		File f = Environment.getExternalStoragePublicDirectory(type);
		if (!f.exists()) {
			f = null;
		}
		return f;
	}

	/**
	 * Example: "/sdcard/Movie.MKV" gives "mkv"; ".hidden" and "clip." give null; a null url throws
	 * inside the try and also gives null.
	 */
	public static String getFileExtension(final String url) {
		try {
			int dot = url.lastIndexOf(".");
			// only a dot that is neither the first nor the last character starts an extension
			if (dot > 0 && dot < url.length() - 1) {
				String ex = url.substring(dot + 1).toLowerCase(Locale.getDefault());
				return ex;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * True only for an "mp4" extension; calling equals on the literal makes a null extension give
	 * false.
	 */
	public static boolean isUsePlay(String url) {
		boolean a = false;
		String ex = getFileExtension(url);
		if ("mp4".equals(ex) ) {
			a = true;
		}
		return a;
	}
	
	public static boolean isM3U8(String url) {
		boolean a = false;
		String ex = getFileExtension(url);
		if ("m3u8".equals(ex)) {
			a = true;
		}
		return a;
	}
	
	/**
	 * HashSet.contains accepts null and returns false, so paths without an extension are neither
	 * pictures nor subtitles.
	 */
	public static boolean isPic(String url) {
		String ex = getFileExtension(url);
		return mHashPic.contains(ex);
	}

	public static boolean isSubtitle(String url) {
		String ex = getFileExtension(url);
		return mHashSubtitle.contains(ex);
	}
	
	/**
	 * Returns the shared array itself, so a change made by one caller is seen by every other
	 * caller.
	 */
	public static String[] getCodes() {
		return codes;
	}
	
	public static String[] getCodeChars() {
		return code_chars;
	}
}
