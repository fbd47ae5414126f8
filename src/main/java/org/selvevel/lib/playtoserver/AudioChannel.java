/*
 * Holds one audio track's language, stream id and index, and turns them into a Jackson object node
 * that the audio-channel messages nest under their own keys. It sends no request of its own, so
 * getMethod gives null and onResult ignores its input.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class AudioChannel extends JsonRpcMessage {
    public String language;
    public int streamId;
    public int index;

    public AudioChannel() {

    }

    /**
     * Stream id is always set to 0 here; only language and index come from the caller.
     */
    public AudioChannel(String language, int index) {
        super();

        this.language = language;
        this.streamId = 0;
        this.index = index;
    }

    @Override
    protected final String getMethod() {
        return null;
    }

    /**
     * Builds a node from the inherited mapper rather than writing into root, so the caller decides
     * where it is nested; the key is stream_id, not streamId.
     */
    public final ObjectNode toObjectNode() {
        ObjectNode objectNode = mapper.createObjectNode();

        objectNode.put("language", language);
        objectNode.put("stream_id", streamId);
        objectNode.put("index", index);

        return objectNode;
    }

    @Override
    public final void onResult(JsonNode requestNode) {

    }

    @Override
    public final String toString() {
        return "AudioCommand [language=" + language + ", stream_id=" + streamId + ", index=" + index + "]";
    }
}
