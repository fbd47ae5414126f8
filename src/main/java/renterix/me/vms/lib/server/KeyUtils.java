package renterix.me.vms.lib.server;

import java.util.Locale;

public final class KeyUtils {

	private KeyUtils() {
	}

	/**
	 * The map key of a server's "name-host" text: trimmed and in lower case, so the same server
	 * always gives the same key.
	 */
	public static String toKey(String text) {
		return text == null ? "" : text.trim().toLowerCase(Locale.US);
	}
}
