/*
 * Supplies the reply for VideoPlayer.GetSubtitles, serialized through its toJson.
 */
package org.selvevel.lib.playtoserver;

public interface SubtitlesProvider {
    public SubtitlesRequest getSubtitles();
}
