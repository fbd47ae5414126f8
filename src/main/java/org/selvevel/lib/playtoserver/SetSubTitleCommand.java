/*
 * Carries a subtitle track choice in both directions. onResult reads language, stream id, index
 * and value from a JSON node, and toJson writes the same four keys onto the node from buildResult
 * before serializing the inherited root. PlayCommandTask parses it from the request params and
 * hands it to the subtitle setter.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SetSubTitleCommand extends JsonRpcMessage {
    public String language;
    public int streamId;
    public int index;
    public String value;

    @Override
    protected final String getMethod() {
        return "VideoPlayer.SetSubTitle";
    }

    public final String toJson() {
        ObjectNode rpcInfo = buildResult();

        rpcInfo.put("language", language);
        rpcInfo.put("stream_id", streamId);
        rpcInfo.put("index", index);
        rpcInfo.put("value", value);

        return root.toString();
    }

    @Override
    public final void onResult(JsonNode requestNode) {
        // Missing keys become null for the text fields and 0 for the numbers; for example, a node
        // with only value x leaves language null and both numbers at 0.
        language = requestNode.has("language") ? requestNode.get("language").getTextValue() : null;
        streamId = requestNode.has("stream_id") ? requestNode.get("stream_id").getIntValue() : 0;
        index = requestNode.has("index") ? requestNode.get("index").getIntValue() : 0;
        value = requestNode.has("value") ? requestNode.get("value").getTextValue() : null;
    }
}
