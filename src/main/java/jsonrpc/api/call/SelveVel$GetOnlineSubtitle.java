/*
 * Calls VideoLibrary.GetSubtitleScrapers without adding parameters. Each element of the reply's
 * scrapers array becomes one VidOnMeMode.OnlineSubtitle in the returned list.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetOnlineSubtitle extends AbstractCall<VidOnMeMode.OnlineSubtitle> {

    @Override
    public final String getName() {
        return "VideoLibrary.GetSubtitleScrapers";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

	@Override
	protected final ArrayList<VidOnMeMode.OnlineSubtitle> parseMany(JsonNode nodes) {
		// Entries come from the scrapers key. When it is missing, the list is empty rather than
		// null.
		ArrayNode array = getArrayNode(nodes, "scrapers");
		ArrayList<VidOnMeMode.OnlineSubtitle> out = null;
		if(array != null){
			out = new ArrayList<VidOnMeMode.OnlineSubtitle>(array.size());
			for(int i = 0;i < array.size();i ++){
				// Elements must be JSON objects, or this cast throws ClassCastException.
				ObjectNode object = (ObjectNode)array.get(i);
				VidOnMeMode.OnlineSubtitle data = new VidOnMeMode.OnlineSubtitle(object);
				out.add(data);
			}			
		}else out = new ArrayList<VidOnMeMode.OnlineSubtitle>(0);
		return out;
	}
}
