/*
 * Supplies the status for player.GetPlayerStatusInfo; a null return yields an error reply.
 */
package org.selvevel.lib.playtoserver;

public interface PlayerStatusProvider {
	public PlayerStatusRequest getPlayerStatus();
}
