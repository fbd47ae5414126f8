/*
 * Supplies the command whose toJson answers a VideoPlayer.GetAudioChannels request.
 */
package org.selvevel.lib.playtoserver;

public interface AudioChannelsProvider {
    public GetAudioChannelsCommand getAudioChannels();
}
