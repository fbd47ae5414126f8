/*
 * Sends one parameter and wraps the whole result object in a ClientState model. The mapper fills
 * that model's fields from the keys it knows.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;

/**
 * The state the server holds for a client, by its address.
 */
public class SelveVel$GetClientState extends AbstractCall<VidOnMeMode.ClientState> {
    public SelveVel$GetClientState(String clientId) {
        // The argument goes out under the key "clientip", not under its own name.
        addParameter("clientip", clientId);
    }

    @Override
    public final String getName() {
        return "SelveVel.GetClientState";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        return result != null ? new VidOnMeMode.ClientState(result) : null;
    }
}
