/*
 * Result holder passed, with a source path, to the static CorePlayer.ntExtractMeidaInfo.
 */
package org.selvevel.player;

public class CorePlayer$MeidaInfo {

	public short videoWidth;
	public short videoHeight;
	public int videoCode;
	public int duration;
	public long filesize;
}
