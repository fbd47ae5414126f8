/*
 * Builds an outgoing VideoPlayer.AudioChannels message that reports the current audio track
 * together with an updateAudios flag. toJson writes onto the node from buildInfo and then
 * serializes the inherited root; nothing is read back, so onResult is empty.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class AudioChannelsUpdateCommand extends JsonRpcMessage {
    public boolean updateAudios;
    public AudioChannel currentAudio;

    public AudioChannelsUpdateCommand() {

    }

    /**
     * updateAudios starts false; a caller may set the public field before calling toJson.
     */
    public AudioChannelsUpdateCommand(AudioChannel currentAudio) {
        updateAudios = false;
        this.currentAudio = currentAudio;
    }

    @Override
    protected final String getMethod() {
        return "VideoPlayer.AudioChannels";
    }

    public final String toJson() {
        ObjectNode rpcInfo = buildInfo();
        rpcInfo.put("updateAudios", updateAudios);

        // With no current track, the currentAudio key is left out rather than written as null.
        if (currentAudio != null) {
            rpcInfo.put("currentAudio", currentAudio.toObjectNode());
        }

        return root.toString();
    }

    @Override
    public final void onResult(JsonNode result) {
    }

}
