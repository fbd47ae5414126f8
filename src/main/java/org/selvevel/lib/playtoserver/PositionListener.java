/*
 * Marker type with no methods, stored as PlayControlHandler.positionListener.
 */
package org.selvevel.lib.playtoserver;

public interface PositionListener {
}
