/*
 * Callback with no arguments signalling that scrolling has stopped.
 */
package org.selvevel.cloud.tv.ui.view;

public interface OnScrollStopListener {
    public abstract void onScrollStop();
}
