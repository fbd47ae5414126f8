/*
 * Reads the bundled "plcore.mdesc" asset as XML on whatever thread runs it and records module
 * versions on the application object. Each "module" tag sets the current module name from its
 * first attribute. Each later "version" tag's text is stored as the DVD, Blu-ray or player core
 * version, according to that name. MainController starts it on a separate thread during
 * construction.
 */
package org.selvevel.cloud.tv.controller;

import android.util.Xml;

import java.io.InputStream;

import org.selvevel.cloud.tv.VMTVApp;
import org.xmlpull.v1.XmlPullParser;

import renterix.me.vms.lib.util.AppLogger;

final class CorePlayerInfoLoader implements Runnable {

	final MainController owner;

	CorePlayerInfoLoader(MainController c) {
		owner = c;
	}

	@Override
	public final void run() {
		InputStream inputstream = null;
		try {
			final VMTVApp app = VMTVApp.getInstance();
			inputstream = owner.activity.getAssets().open("plcore.mdesc");
			XmlPullParser xmlpullparser = Xml.newPullParser();
			// Holds the most recent module name, so each version tag is paired with the module tag
			// before it. It stays null if a version tag comes first, and that version is then
			// logged but not stored.
			String moduleName = null;
			xmlpullparser.setInput(inputstream, "UTF-8");
			for (int eventType = xmlpullparser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlpullparser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					final String tagName = xmlpullparser.getName();
					if ("module".equals(tagName)) {
						// Reads attribute index 0, so the module tag's name must be its first
						// attribute.
						moduleName = xmlpullparser.getAttributeValue(0);
						AppLogger.info("MainController getCorePlayerInfo name -- " + moduleName);
					} else if ("version".equals(tagName)) {
						String version = xmlpullparser.nextText();
						AppLogger.info("MainController getCorePlayerInfo version -- " + version);
						// A module name other than "mkudvd", "mkubluray" or "playercore" only has
						// its version logged.
						if ("mkudvd".equals(moduleName)) {
							AppLogger.info("MainController getCorePlayerInfo mkudvd version -- " + version);
							app.setDvdVersion(version);
						} else if ("mkubluray".equals(moduleName)) {
							AppLogger.info("MainController getCorePlayerInfo mkubluray version -- " + version);
							app.setBluRayVersion(version);
						} else if ("playercore".equals(moduleName)) {
							app.setPlayerCoreVersion(version);
						}
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		} finally {
			// Closes the stream whether or not parsing finished. A failure while closing is
			// ignored.
			if (inputstream != null) {
				try {
					inputstream.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
