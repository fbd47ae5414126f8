package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$LimitsReturned;

import org.codehaus.jackson.JsonNode;

/**
 * Not sent itself: it reads the "limits" that a list call's response carries beside its items
 * (null when there are none).
 */
public class Limit$Limits extends AbstractCall<ListModel$LimitsReturned> {
    @Override
    public final String getName() {
        return "Limit.Limits";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        return result != null && result.has("limits")
                ? new ListModel$LimitsReturned(result.get("limits")) : null;
    }
}
