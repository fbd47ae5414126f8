/*
 * Returns a dash followed by the current profileId, so profile 3 gives "-3".
 */
package org.selvevel.cloud.tv.event;

import org.selvevel.cloud.tv.VMTVApp;

public final class KeySuffix {

		public static final String getKeySuffix() {
			
			VMTVApp app = VMTVApp.getInstance();
			String keySuffix = "-" + app.profileId;
			return keySuffix;
		} 
}
