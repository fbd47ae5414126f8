/*
 * Triggers SelveVel.StartScan without adding parameters and reports the reply's ret flag as a
 * boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$StartScan extends AbstractCall{
    
	protected final boolean returnsList() {
        return false;
    }

    public final String getName() {
        return "SelveVel.StartScan";
    }

    protected final Object parseOne(JsonNode result) {
        /*{"ret":true}*/
        boolean scanSuccess = false;
        // A missing ret counts as a failed scan and returns false rather than null.
        if (result.has("ret")) {
        	scanSuccess = result.get("ret").getBooleanValue();
        }
        return scanSuccess;
   }
}
