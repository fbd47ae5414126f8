/*
 * Posts a named Event with data through the application, and formats an IPv4 address held in a
 * long.
 */
package org.selvevel.cloud.tv.event;

import org.selvevel.cloud.tv.VMTVApp;

public final class MiscUtils {

	public static void postEvent(final String name, final Object data) {
		VMTVApp.getInstance().postEvent(new Event(name, data));
	}

	/**
	 * Reads the lowest byte first, so 0x0100A8C0 gives 192.168.0.1. Bits above the low 32 are
	 * ignored.
	 */
	public static String formatIpAddress(long address) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(String.valueOf((int) (0xffL & address)));
		buffer.append('.');
		buffer.append(String.valueOf((int) (0xffL & (address >> 8))));
		buffer.append('.');
		buffer.append(String.valueOf((int) (0xffL & (address >> 16))));
		buffer.append('.');
		buffer.append(String.valueOf((int) (0xffL & (address >> 24))));
		return buffer.toString();
	}
}
