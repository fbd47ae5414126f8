/*
 * Marker type with no methods, held as PlayControlHandler.subSettingListener.
 */
package org.selvevel.lib.playtoserver;

public interface SubSettingListener {
}
