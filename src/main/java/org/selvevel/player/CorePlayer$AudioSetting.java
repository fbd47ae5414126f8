/*
 * Audio settings object returned by the static CorePlayer.ntGetAudioSettings, holding the device
 * list and integer settings.
 */
package org.selvevel.player;

import java.util.List;

public class CorePlayer$AudioSetting {

	public boolean stereoToAll;
	public List<CorePlayer$AudioDevice> allDevices;
	public int deviceCounts;
	public int supportPassCodec;
	public int supportOutTypes;
	public int defaultDeviceIndex;
	public int speakers;
}
