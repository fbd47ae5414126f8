/*
 * Takes no parameters and reads the whole result object into a ServerInfoV2 model. The shared
 * mapper skips keys the model does not know.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;

/**
 * The server's name, id, type, protocol, version and ports.
 */
public class SelveVel$GetServerInfo extends AbstractCall<VidOnMeMode.ServerInfoV2> {
    @Override
    public final String getName() {
        return "SelveVel.GetServerInfo";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        // Null when the response has no "result" member.
        return result != null ? new VidOnMeMode.ServerInfoV2(result) : null;
    }
}
