package renterix.me.vms.lib.model;

/**
 * A subtitle the server downloaded for the played file.
 */
public class SubtitleDownloadResult {
	/** The download link of the subtitle, as the subtitle list gave it. */
	public String selected;
}
