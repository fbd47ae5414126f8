/*
 * Marker type; PlayCommandTask only checks that one is set before answering GetQuality.
 */
package org.selvevel.lib.playtoserver;

public interface QualityProvider {
}
