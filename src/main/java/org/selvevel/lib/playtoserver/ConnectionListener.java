/*
 * Callback stored by PlayControlBase through setConnectionListener, with one onConnected method.
 */
package org.selvevel.lib.playtoserver;

public interface ConnectionListener {
    public void onConnected();
}
