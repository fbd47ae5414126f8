/*
 * Sends the file's path and returns the text of the reply's "url" member through getResult.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * The URL that plays a channel file.
 */
public class OnlineChannels$GetPluginResult extends AbstractCall<String> {
    public OnlineChannels$GetPluginResult(String path) {
        addParameter("path", path);
    }

    @Override
    public final String getName() {
        return "OnlineChannels.GetPluginResult";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        // Null when the response has no result or no "url". getTextValue also gives null when
        // "url" is not a text node.
        return result != null && result.has("url") ? result.get("url").getTextValue() : null;
    }
}
