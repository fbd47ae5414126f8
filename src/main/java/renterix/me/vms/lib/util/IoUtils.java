package renterix.me.vms.lib.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

	private IoUtils() {
	}

	/**
	 * Closes the stream when there is one; a failure to close is only logged.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			AppLogger.error("IoUtils closeQuietly " + e.getMessage());
		}
	}
}
