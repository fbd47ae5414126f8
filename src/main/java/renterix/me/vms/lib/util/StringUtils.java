package renterix.me.vms.lib.util;

import java.util.List;

public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * The items in order with the separator between them: join("/", [a, b]) gives "a/b".
	 */
	public static String join(String separator, List<String> items) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items.get(i));
		}
		return sb.toString();
	}
}
