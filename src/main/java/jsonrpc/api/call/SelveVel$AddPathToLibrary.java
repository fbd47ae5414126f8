/*
 * Sends SelveVel.AddPathToLibrary as a single-result call and reduces the reply to a boolean
 * success flag.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$AddPathToLibrary extends AbstractCall {
    protected final boolean returnsList() {
        return false;
    }

    public final String getName() {
        return "SelveVel.AddPathToLibrary";
    }

    protected final Object parseOne(JsonNode result) {
        //{"ret":true}
        boolean mIsSuccessed = false;
        // A reply without a ret key yields false, not null, so callers always get a boolean.
        if (result.has("ret")) mIsSuccessed = result.get("ret").getBooleanValue();
        return mIsSuccessed;
   }
}
