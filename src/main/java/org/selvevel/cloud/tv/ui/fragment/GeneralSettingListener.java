/*
 * Callbacks a host implements to hear of screen saver time and display setting changes.
 */
package org.selvevel.cloud.tv.ui.fragment;

public interface GeneralSettingListener {
	void onScreenSaverTimeChanged();
	void onDisplaySettingChanged();
}
