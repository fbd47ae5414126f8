/*
 * Takes no parameters and gives getResult a Boolean read from the reply's "ret" member.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * Installs the downloaded new version of the server.
 */
public class SelveVel$InstallUpgrade extends AbstractCall<Boolean> {
    @Override
    public final String getName() {
        return "SelveVel.InstallUpgrade";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        // A missing result, a missing "ret" or a non-boolean "ret" each give false rather than
        // null.
        return result != null && result.has("ret") && result.get("ret").getBooleanValue();
    }
}
