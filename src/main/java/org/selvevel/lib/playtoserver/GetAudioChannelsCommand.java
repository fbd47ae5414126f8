/*
 * Builds the result for a VideoPlayer.GetAudioChannels request. buildChannelList fills the node
 * from buildResult with the current track and an array of all tracks, and toJson then serializes
 * the inherited root. buildChannelList must run before toJson, or the reply carries no channel
 * data.
 */
package org.selvevel.lib.playtoserver;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public final class GetAudioChannelsCommand extends JsonRpcMessage {
    private List<AudioChannel> audioChannels = new ArrayList<>();

    @Override
    protected final String getMethod() {
        return "VideoPlayer.GetAudioChannels";
    }

    public final String toJson() {
        return root.toString();
    }

    /**
     * A null channel list still writes an empty audiochannels array, so that key is present even
     * when currentAudio is null and left out.
     */
    public final void buildChannelList(List<AudioChannel> channels, AudioChannel currentAudio) {
        ObjectNode resultObject = buildResult();
        if (currentAudio != null) {
            resultObject.put("currentAudio",currentAudio.toObjectNode());
        }
        ArrayNode audioArray = resultObject.putArray("audiochannels");
        if (channels != null) {
            // Each entry repeats AudioChannel.toObjectNode's three keys inline; for example, a
            // track built as ("en", 1) gives language en, stream_id 0 and index 1.
            for (int i = 0; i < channels.size(); i++) {
                ObjectNode object = mapper.createObjectNode();
                AudioChannel audio = channels.get(i);
                object.put("language", audio.language);
                object.put("stream_id", audio.streamId);
                object.put("index", audio.index);
                audioArray.add(object);
            }
        }
    }

    @Override
    public final void onResult(JsonNode requestNode) {

    }
}
