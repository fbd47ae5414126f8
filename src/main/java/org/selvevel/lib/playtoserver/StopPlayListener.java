/*
 * Notified of VideoPlayer.StopPlay after its reply is built and before it is sent.
 */
package org.selvevel.lib.playtoserver;

public interface StopPlayListener {
    public void onStopPlay();
}
