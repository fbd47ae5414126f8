/*
 * Sends a call named GetSubtitles, which has no namespace prefix. It parses the subtitles array
 * nested inside the reply's ret object into a list of VidOnMeMode.Subtitles.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetSubtitles extends AbstractCall<VidOnMeMode.Subtitles> {

    @Override
    public final String getName() {
        return "GetSubtitles";
    }

    @Override
    protected final ArrayList<VidOnMeMode.Subtitles> parseMany(
			JsonNode nodes) {
		// nodes must be non-null here, because get is called on it directly. The array is looked
		// up inside ret, not at the top level of the reply.
		ArrayNode array = getArrayNode(nodes.get("ret"), "subtitles");
		ArrayList<VidOnMeMode.Subtitles> out = null;
		if(array != null){
			out = new ArrayList<VidOnMeMode.Subtitles>(array.size());
			for(int i = 0;i < array.size();i ++){
				// Each subtitle entry must be a JSON object, or this cast throws
				// ClassCastException.
				ObjectNode object = (ObjectNode)array.get(i);
				VidOnMeMode.Subtitles data = new VidOnMeMode.Subtitles(object);
				out.add(data);
			}
		}else out = new ArrayList<VidOnMeMode.Subtitles>(0);
		return out;
	}

	@Override
	protected final boolean returnsList() {
		return true;
	}
	
}
