/*
 * Settings bag written by CorePlayer setters; both charset fields start as UTF-8.
 */
package org.selvevel.player;

class CorePlayer$NativeConfigs {
	public String charSet = "UTF-8";
	public String GUIcharSet = "UTF-8";
	public String GPUModule;
	public String subDir;
	public String langAudio;
	public String langSub;
}
