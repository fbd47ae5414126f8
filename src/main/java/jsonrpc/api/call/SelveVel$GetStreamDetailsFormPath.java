/*
 * Calls SelveVel.GetStreamDetailsFromPath and extracts the reply's meta.data object as a
 * VideoModel.Streams. It returns null when the reply, meta or data is missing.
 */
package jsonrpc.api.call;

import android.util.Log;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetStreamDetailsFormPath extends AbstractCall {
    protected final boolean returnsList() {
        return false;
    }

    public final String getName() {
        return "SelveVel.GetStreamDetailsFromPath";
    }

    protected final Object parseOne(JsonNode res) {
		if(res != null){
			if(res.has("meta")){
				JsonNode meta = res.get("meta");
				if(meta.has("data")){
					JsonNode data = meta.get("data");
					return new VideoModel.Streams(data);
				}
			}
			// This line is reached only when meta or meta.data is absent. The whole reply is
			// logged under the tag test before null is returned.
			Log.i("test", "node" + res);
		}
		return null;
	}
}
