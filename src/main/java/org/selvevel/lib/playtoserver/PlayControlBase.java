/*
 * Adds a connection listener to PlayControlHandler, along with two abstract hooks for subclasses:
 * setting the playing state and sending a raw message.
 */
package org.selvevel.lib.playtoserver;

public abstract class PlayControlBase extends PlayControlHandler {
	protected ConnectionListener connectionListener;


	public final void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public abstract void setPlaying(boolean isPlaying);

    public abstract void sendMessage(String message);
}
