/*
 * Marker type with no methods, stored by PlayControlHandler as extraListener.
 */
package org.selvevel.lib.playtoserver;

public interface ChapterListener {
}
