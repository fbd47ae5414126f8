/*
 * Sends a list of models under the list parameter to VideoLibrary.CheckUploadExternalSubtitleList
 * and turns the reply into VidOnMeMode.ExternalSubtitle objects. returnsList reports false, so
 * this call declares the single-result path. A list parser that reads the reply's result array is
 * also defined.
 */
package jsonrpc.api.call;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$CheckUploadExternalSubtitleList extends AbstractCall<VidOnMeMode.ExternalSubtitle> {
    protected final boolean returnsList() {
        return false;
    }

    public final String getName() {
        return "VideoLibrary.CheckUploadExternalSubtitleList";
    }

	public SelveVel$CheckUploadExternalSubtitleList(List<AbstractModel> list) {
		addParameter("list",list);
	}

    protected final Object parseOne(JsonNode result) {
		// A null node gives null instead of an empty ExternalSubtitle.
		return result != null ? new VidOnMeMode.ExternalSubtitle(result) : null;
	}

    @Override
    protected final ArrayList<VidOnMeMode.ExternalSubtitle> parseMany(JsonNode nodes) {
		// The entries sit under the result key of the reply node. A missing array gives an empty
		// list, never null.
		ArrayNode array = getArrayNode(nodes, "result");
		ArrayList<VidOnMeMode.ExternalSubtitle> out = null;
		if(array != null){
			out = new ArrayList<VidOnMeMode.ExternalSubtitle>(array.size());
			for(int i = 0;i < array.size();i ++){
				// Each element is cast to ObjectNode, so a non-object entry throws
				// ClassCastException.
				ObjectNode object = (ObjectNode)array.get(i);
				VidOnMeMode.ExternalSubtitle data = new VidOnMeMode.ExternalSubtitle(object);
				out.add(data);
			}
		}else out = new ArrayList<VidOnMeMode.ExternalSubtitle>(0);
		return out;
	}
}
