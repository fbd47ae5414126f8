/*
 * Carries an audio track choice in both directions. onResult fills language, stream id and index
 * from a JSON node, and toJson writes the same keys onto the node from buildResult before
 * serializing the inherited root. PlayCommandTask parses it from the request params and passes it
 * to the audio setter.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SetAudioChannelCommand extends JsonRpcMessage {
    public String language;
    public int streamId;
    public int index;

    @Override
    protected final String getMethod() {
        return "VideoPlayer.SetAudioChannel";
    }

    public final String toJson() {
        ObjectNode rpcInfo = buildResult();

        rpcInfo.put("language", language);
        rpcInfo.put("stream_id", streamId);
        rpcInfo.put("index", index);

        return root.toString();
    }

    @Override
    public final void onResult(JsonNode requestNode) {
        // A missing key falls back to null for language and 0 for the numbers; for example, a node
        // with only index 2 gives null, 0 and 2.
        language = requestNode.has("language") ? requestNode.get("language").getTextValue() : null;
        streamId = requestNode.has("stream_id") ? requestNode.get("stream_id").getIntValue() : 0;
        index = requestNode.has("index") ? requestNode.get("index").getIntValue() : 0;
    }
}
