/*
 * Supplies the reply for a VideoPlayer.GetCurrentSubSetting request, serialized through its
 * toJson.
 */
package org.selvevel.lib.playtoserver;

public interface CurrentSubSettingProvider {
	public CurrentSubSettingRequest getCurrentSubSetting();
}
