/*
 * Sends the clientip and cmd parameters to TheaterBar.SetClinetState and returns the reply's ret
 * flag as the Boolean result.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$SetClientState extends AbstractCall<Boolean> {
    protected final boolean returnsList() {
        return false;
    }

    public final String getName() {
        return "TheaterBar.SetClinetState";
    }

	public SelveVel$SetClientState(String mClientIP, String mCMD) {
		addParameter("clientip",mClientIP);
		addParameter("cmd",mCMD);
	}

    protected final Object parseOne(JsonNode result) {        
        // A reply without ret yields null rather than false, so callers can get null, true or
        // false.
        return result.has("ret") ? result.get("ret").getBooleanValue() : null;
   }
}
