/*
 * Takes no parameters, so params stays an empty object. getResult yields a Boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * Starts the download of the server's new version.
 */
public class SelveVel$DownloadUpgrade extends AbstractCall<Boolean> {
    @Override
    public final String getName() {
        return "SelveVel.DownloadUpgrade";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        // Gives false, never null, when the result or its "ret" member is missing. getBooleanValue
        // is also false for a non-boolean node.
        return result != null && result.has("ret") && result.get("ret").getBooleanValue();
    }
}
