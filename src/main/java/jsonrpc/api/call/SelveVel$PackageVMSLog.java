package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;

/**
 * Has the server pack its log; the reply tells where (GET /download/<logPath>).
 */
public class SelveVel$PackageVMSLog extends AbstractCall<VidOnMeMode.PackageLogModel> {
    @Override
    public final String getName() {
        return "SelveVel.PackageVMSLog";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        return result != null ? new VidOnMeMode.PackageLogModel(result) : null;
    }
}
