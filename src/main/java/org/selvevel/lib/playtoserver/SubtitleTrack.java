/*
 * Holds one subtitle track's language, stream id, index and value, and renders them as a Jackson
 * node built from the mapper for SubtitlesCommand to nest. It sends no request itself, so
 * getMethod gives null and onResult ignores its input.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubtitleTrack  extends JsonRpcMessage {
    public String language;
    public int streamId;
    public int index;
    public String value;

    public SubtitleTrack(){

    }

    /**
     * Stream id is always set to 0; the other three fields come from the caller.
     */
    public SubtitleTrack(String language, int index, String value) {
        super();

        this.language = language;
        this.streamId = 0;
        this.index = index;
        this.value = value;
    }

    @Override
    protected final String getMethod() {
        return null;
    }

    public final ObjectNode toObjectNode() {
        ObjectNode objectNode = mapper.createObjectNode();

        objectNode.put("language", language);
        objectNode.put("stream_id", streamId);
        objectNode.put("index", index);
        objectNode.put("value", value);

        return objectNode;
    }

    @Override
    public final void onResult(JsonNode requestNode) {

    }
}
