package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;

/**
 * The state of the server's upgrade: first the version check, then the download and install.
 */
public class SelveVel$GetUpgradeState extends AbstractCall<VidOnMeMode.UpgradeState> {
    @Override
    public final String getName() {
        return "SelveVel.GetUpgradeState";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        return result != null ? new VidOnMeMode.UpgradeState(result) : null;
    }
}
