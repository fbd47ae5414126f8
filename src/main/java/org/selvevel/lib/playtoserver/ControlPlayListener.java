/*
 * Receives each parsed VideoPlayer.ControlPlay request; PlayCommandTask sends its reply after this
 * returns.
 */
package org.selvevel.lib.playtoserver;

public interface ControlPlayListener {
    public void onControlPlay(ControlPlayRequest request);
}
