/*
 * Public fields describing one audio output device; CorePlayer$AudioSetting holds a list of these.
 */
package org.selvevel.player;

public class CorePlayer$AudioDevice {

	public String pszDisplayDeviceName;
	public String pszDeviceName;
	public int outType;

}
