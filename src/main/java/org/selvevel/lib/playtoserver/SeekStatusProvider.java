/*
 * Supplies the position and duration sent back for a VideoPlayer.SeekStatus request.
 */
package org.selvevel.lib.playtoserver;

public interface SeekStatusProvider {
    public SeekStatusCommand getSeekStatus();
}
