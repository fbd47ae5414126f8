/*
 * Receives each parsed SetVideoQuality request after its echo reply is built.
 */
package org.selvevel.lib.playtoserver;

public interface VideoQualityListener {
	public void onVideoQualitySet(SetVideoQualityCommand command);
}
