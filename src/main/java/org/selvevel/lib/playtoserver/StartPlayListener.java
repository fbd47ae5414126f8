/*
 * Receives a parsed VideoPlayer.StartPlay request while the controller is started.
 */
package org.selvevel.lib.playtoserver;

public interface StartPlayListener {
    public void onStartPlay(StartPlayRequest request);
}
